package org.pelrirel.android.v6.activity;

import android.content.Intent;
import android.os.Bundle;

import org.pelrirel.android.v6.activity.base.BaseActivity;

/**
 * Started for result (request 777, extra "view_initializer") to play a rewarded video ad. No ad
 * service is part of this build, so it shows nothing and answers at once that the video ended
 * ("ads_result" 4) without being watched ("ads_completed" false), which its callers read as
 * aborted: no reward follows.
 */
public class UnityAdsMediatorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("ads_result", 4);
        data.putExtra("ads_completed", false);
        setResult(RESULT_OK, data);
        finish();
    }
}
