/*
 * Holds a group name and its TestUnit list for the expandable quiz menu. ExpandableRecyclerAdapter
 * reads the units through getChildList, and every group starts collapsed because
 * isInitiallyExpanded returns false.
 */
package english.learners.tikikac.crimeparent;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import english.learners.tikikac.model.entity.TestUnit;

import java.util.List;

/**
 * A group of the quiz menu: a child category's name and its units.
 */
public class Recipe implements Parent<TestUnit> {
    private String name;
    private List<TestUnit> testUnits;

    public Recipe(String name, List<TestUnit> testUnits) {
        this.name = name;
        this.testUnits = testUnits;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<TestUnit> getChildList() {
        return testUnits;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
