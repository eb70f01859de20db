/*
 * Feeds Recipe groups and their TestUnit children to ExpandableRecyclerAdapter, which flattens
 * them into one list and decides whether each position is a group or a unit. This class only
 * inflates and fills the two kinds of row: groups use item_recipe and show the name, units use
 * item_test_unit and show the title. Expanding is done by the library's ParentViewHolder. Unit
 * taps go to RecipeAdapterListener with the group and unit indexes.
 */
package english.learners.tikikac.crimeparent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import english.learners.tikikac.R;
import english.learners.tikikac.model.entity.TestUnit;

import java.util.ArrayList;

/**
 * Quiz menu: a group expands to its units when tapped; a unit tap goes to the listener.
 */
public class RecipeAdapter extends ExpandableRecyclerAdapter<Recipe, TestUnit, RecipeAdapter.RecipeViewHolder, RecipeAdapter.TestUnitViewHolder> {
    Context context;
    RecipeAdapterListener listener;

    public RecipeAdapter(Context context, ArrayList<Recipe> recipes, RecipeAdapterListener listener) {
        // The recipes go to the library, which builds its flat list of rows from them.
        super(recipes);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecipeViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return new RecipeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recipe, parentViewGroup, false));
    }

    @Override
    public TestUnitViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return new TestUnitViewHolder(LayoutInflater.from(context).inflate(R.layout.item_test_unit, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(RecipeViewHolder holder, int parentPosition, Recipe recipe) {
        holder.tvName.setText(recipe.getName());
    }

    @Override
    public void onBindChildViewHolder(TestUnitViewHolder holder, final int parentPosition, final int childPosition, final TestUnit testUnit) {
        holder.tvTitle.setText(testUnit.getTitle());
        // Replaced on each bind because child holders are recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parentPosition and childPosition are the values passed at bind time, so if
                // groups or units change without a rebind they can be stale. For example, the
                // first unit of the third group is reported as (2, 0).
                listener.click_child_item(testUnit, parentPosition, childPosition);
            }
        });
    }

    public class RecipeViewHolder extends ParentViewHolder<Recipe, TestUnit> {
        TextView tvName;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public class TestUnitViewHolder extends ChildViewHolder<TestUnit> {
        TextView tvTitle;

        public TestUnitViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public interface RecipeAdapterListener {
        void click_child_item(TestUnit testUnit, int parentPosition, int childPosition);
    }
}
