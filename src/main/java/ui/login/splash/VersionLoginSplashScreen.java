/*
 * Extends the standard splash setup by adding a version label, "v.8.0.36", pulled up above its
 * normal position by a negative top margin.
 */
package ui.login.splash;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.login.ui.LoginFragment;

import net.drasato.pocketkingdom.R;

public final class VersionLoginSplashScreen extends LoginSplashScreen {

    @Override
    public void setupViews(LoginFragment fragment, View root, Bundle savedInstanceState, boolean animate, View.OnClickListener clickListener) {
        super.setupViews(fragment, root, savedInstanceState, animate, clickListener);

        // With a null root, the superclass returns early and this lookup yields null, so both
        // label updates below are skipped.
        TextView textView = root == null ? null : (TextView) root.findViewById(R.id.login_verison_id);
        String versionName = "8.0.36";
        // Joins the two parts with a dot, giving "v.8.0.36".
        String string = String.format("%s.%s", new Object[]{"v", versionName});
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The negative 150 dp top margin lifts the label; at density 2.0 it comes to -300 px.
        int margin = (int) (-150 * metrics.density);
        params.setMargins(0, margin, 0, 0);
        if (textView != null) {
            textView.setLayoutParams(params);
        }

        if (textView != null) {
            textView.setText(string);
        }

        if (Intrinsics.areEqual("Production", "Dev")) {
            myAccountButton.setVisibility(View.VISIBLE);
        }
    }

}
