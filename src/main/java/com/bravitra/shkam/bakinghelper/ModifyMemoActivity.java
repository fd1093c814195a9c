/*
 * Edits the memo held in the static g_strMemo. The text box starts with whatever the field holds
 * when the activity opens. button1 writes the edited text back to the field and closes; any other
 * button closes without saving.
 */
package com.bravitra.shkam.bakinghelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class ModifyMemoActivity
	extends Activity
	implements View.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_memo_activity);
		
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        
        
        EditText et = (EditText)findViewById(R.id.editTextMemo);
        
        if( et != null )
        {
	        et.setText(g_strMemo);
	        et.requestFocus();
        }
	}
	
	// 버튼 클릭 처리
    public void onClick(View v)
    {
    	if( v.getId() == R.id.button1 )
    	{
    		EditText et = (EditText)findViewById(R.id.editTextMemo);
    			
    		if( et != null )
    		{
				g_strMemo = et.getText().toString();
				finish();
    		}
    	}
    	else
    	{
    		finish();
    	}
    }
    
    public static String g_strMemo;
}
