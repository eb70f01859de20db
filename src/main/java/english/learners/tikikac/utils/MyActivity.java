package english.learners.tikikac.utils;

import android.support.v7.app.AppCompatActivity;

public class MyActivity extends AppCompatActivity {
}
