/*
 * Displays a recipe's ingredients and memo, and opens the converter for the whole recipe or for
 * one ingredient. onCreate reads the intent extras, wires the list and buttons, and seeds
 * ModifyMemoActivity.g_strMemo with the stored memo. onResume then re-reads the recipe, redraws
 * the list and saves the memo when the shared string differs. Without a "RecipeIndex" extra
 * nothing is wired, and onResume stops early because m_recipeInfo stays null.
 */
package com.bravitra.shkam.bakinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows one recipe from MainActivity.g_db, chosen by the "RecipeIndex" extra. Memo edits travel
 * through the static ModifyMemoActivity.g_strMemo rather than an activity result.
 */
public class RecipeInfoActivity extends Activity {

    /**
     * Position in MainActivity.g_db.m_arrRecipe, or -1 when the intent carried no "RecipeIndex";
     * onResume reloads only for values of 0 or more.
     */
    int m_nRecipeIndex = 0;
    /**
     * When true, Back goes home through MainActivity.GoHome instead of returning to the previous
     * screen.
     */
    boolean m_bLastActivity = false;
    RecipeInfo m_recipeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_info_activity);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent i = getIntent();
        m_nRecipeIndex = i.getIntExtra("RecipeIndex", -1);
        m_bLastActivity = i.getBooleanExtra("LastActivity", false);

        if (m_nRecipeIndex != -1) {
            m_recipeInfo = MainActivity.g_db.m_arrRecipe.get(m_nRecipeIndex);

            setTitle(m_recipeInfo.strName);

            // Seeding the shared memo with the stored one makes the first onResume comparison find
            // no change, so nothing is written back to g_db.
            ModifyMemoActivity.g_strMemo = m_recipeInfo.strMemo;

            ListView listView = (ListView) findViewById(R.id.listView1);

            View header = getLayoutInflater().inflate(R.layout.recipe_info_header, null, false);

            // The header takes list position 0, so every ingredient row sits one position after
            // its index in m_arrRecipeElementData.
            listView.addHeaderView(header);

            View btnIngredient = header.findViewById(R.id.button);
            btnIngredient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index -1 with the ingredient button enabled opens the converter for the
                    // recipe as a whole rather than for one ingredient.
                    ShowBakingConverterActivity(true, -1);
                }
            });

            RecipeInfoListAdapter myList = new RecipeInfoListAdapter(this, R.layout.recipe_info_list_item, m_recipeInfo);
            listView.setAdapter(myList);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                    // Undo the header offset: tapping position 1 gives ingredient 0, and a tap on
                    // the header itself gives -1, which is only logged.
                    int nIndex = position - 1;
                    if (nIndex >= 0 && nIndex < m_recipeInfo.m_arrRecipeElementData.size()) {
                        ShowBakingConverterActivity(false, nIndex);
                    } else {
                        Log.e("ERROR", "index : " + nIndex);
                    }
                }
            });

            Button btnMemo = (Button) findViewById(R.id.btnModifyMemo);
            btnMemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecipeInfoActivity.this, ModifyMemoActivity.class);
                    // Reset the shared memo to the stored text before editing, so onResume can
                    // tell whether ModifyMemoActivity changed it.
                    ModifyMemoActivity.g_strMemo = m_recipeInfo.strMemo;
                    startActivity(intent);
                }
            });
        }
    }

    public void onBackPressed() {
        if (m_bLastActivity) {
            MainActivity.GoHome(this);
        } else {
            super.onBackPressed();
        }
    }

    protected void ShowBakingConverterActivity(boolean bEnableButton, int nElementIndex) {
        Intent intent = new Intent(RecipeInfoActivity.this, BakingConverterActivity.class);
        intent.putExtra("IngredientButtonEnabled", bEnableButton);
        intent.putExtra("RecipeIndex", m_nRecipeIndex);
        intent.putExtra("ElementIndex", nElementIndex);
        startActivity(intent);
    }

    protected void onResume() {
        super.onResume();

        // Reload the recipe each time the screen returns, and redraw the visible rows from the
        // adapter.
        if (m_nRecipeIndex >= 0 && MainActivity.g_db != null && MainActivity.g_db.m_arrRecipe != null) {
            m_recipeInfo = MainActivity.g_db.m_arrRecipe.get(m_nRecipeIndex);


        ListView listView = (ListView) findViewById(R.id.listView1);
            if (listView != null) {
                listView.invalidateViews();
            }
        }

        // Started without a recipe, the screen has nothing to show.
        if (m_recipeInfo == null) {
            return;
        }

        // A memo that differs from the stored one is saved to g_db under the recipe's nID and
        // copied into m_recipeInfo, so later resumes compare equal and skip the write.
        if (ModifyMemoActivity.g_strMemo != null && ModifyMemoActivity.g_strMemo.compareTo(m_recipeInfo.strMemo) != 0) {
            MainActivity.g_db.setMemo(m_recipeInfo.nID, ModifyMemoActivity.g_strMemo);
            m_recipeInfo.strMemo = ModifyMemoActivity.g_strMemo;
        }

        TextView txtMemo = (TextView) findViewById(R.id.textMemo);
        // A null or empty memo shows the R.string.note text instead.
        if (m_recipeInfo.strMemo != null && m_recipeInfo.strMemo.length() > 0) {
            txtMemo.setText(m_recipeInfo.strMemo);
        } else {
            txtMemo.setText(getString(R.string.note));
        }
    }
}
