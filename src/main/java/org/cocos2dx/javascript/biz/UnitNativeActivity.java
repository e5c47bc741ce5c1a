/*
 * Full-screen holder for a loaded native ad. onCreate looks up the unit named by the UNIT extra
 * and adds its view to the layout. It then hides the close button, attaches a CloseClickListener
 * for that unit and schedules a ShowCloseTask after 5000 ms.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.cocos2dx.javascript.sdk.util.ChestThreadManager;

public class UnitNativeActivity extends Activity
{ 
    /**
     * Holds the most recently created instance; onCreate sets it and onDestroy clears it.
     */
    static UnitNativeActivity s_instace = null;
    
    public LinearLayout getLayout()
    {
        return findViewById(R.id.native_layout_id);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        s_instace = this;

        setContentView(R.layout.activity_native);

        String unitId = getIntent().getStringExtra("UNIT");
        Utils.e("UnitNativeActivity:" + unitId);

        // The id must belong to a native unit; an object of another subclass would make this cast
        // throw ClassCastException.
        UnitMoPubNative unitObject = (UnitMoPubNative) UnitObjectQueue.shared().popUnitObject(unitId);
        if(unitObject != null)
        {
            View nativeView =  unitObject.nativeView();
            getLayout().addView(nativeView);
        }
        else
        {
            Utils.e("UnitNativeActivity:无法查找广告页面");
        }

        // INVISIBLE hides the button but keeps its space in the layout.
        showClose(View.INVISIBLE);
        
        ImageButton _close = findViewById(R.id.native_close);
        _close.setOnClickListener(new CloseClickListener(this, unitId));

        ChestThreadManager.runOnMainThreadDelayed(new ShowCloseTask(this), 5000L);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        s_instace = null;
        Log.e("BizWrapper", "UnitNativeActivity|onDestroy");
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.INVISIBLE.
     */
    public void showClose(int visibility)
    {
        findViewById(R.id.native_close).setVisibility(visibility);
    }
    
}
