/*
 * Fills a button dialog from its argument bundle and two static fields shared by every instance.
 * The static popup decides whether the header image and the footer text appear, while the URLs and
 * texts themselves come from the bundle. The bundle's button type selects one of two buttons: an
 * image button or a plain text button, each wired to a shared listener instance. Both static
 * fields are read in onCreateView, so they must be set before the view is created.
 */
package app.village.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

import app.ui.dialog.ButtonDialog;

public final class PopupDialogFragment extends ButtonDialog {

    /**
     * Static, so one value is shared by every dialog instance and outlives any single one.
     */
    public static PopupCallback callback;
    public static VillageEntity.Popup popup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        final Bundle bundle = getArguments();

        // The header block runs only when the static popup has a header image URL. The image
        // itself is loaded from the bundle's headerImageUrl value.
        if (popup != null && popup.getHeaderImageUrl() != null) {
            final URLImageView imageView = view == null ? null : (URLImageView) view.findViewById(R.id.header_image);
            if (imageView != null) {
                String headerImageUrl = bundle == null ? null : bundle.getString("headerImageUrl");
                getContext();
                imageView.loadUrl(headerImageUrl, -1, -1);
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            // The header gets the shared PopupUrlClickListener only when the popup also has a
            // header action URL.
            if (popup != null && popup.getHeaderActionUrl() != null && imageView != null) {
                imageView.setOnClickListener(PopupUrlClickListener.INSTANCE);
            }
        }

        final TextView text = view == null ? null : (TextView) view.findViewById(net.drasato.pocketkingdom.R.id.text);
        if (text != null) {
            // The body text is set on every open; with no bundle it is set to null.
            text.setText(bundle == null ? null : bundle.getString("text"));
        }

        // The footer is shown only when the static popup has footer text, and its content is again
        // read from the bundle.
        if (popup != null && popup.getFooterText() != null) {
            final TextView footerText = view == null ? null : (TextView) view.findViewById(R.id.footer_text);
            if (footerText != null) {
                footerText.setText(bundle == null ? null : bundle.getString("footerText"));
            }
            if (footerText != null) {
                footerText.setVisibility(View.VISIBLE);
            }
        }
        final URLImageView urlButton = view == null ? null : (URLImageView) view.findViewById(R.id.url_button);
        final Button button = view == null ? null : (Button) view.findViewById(net.drasato.pocketkingdom.R.id.button);

        String buttonType = null;

        if (bundle != null) {
            String cStringType = bundle.getString("buttonType");

            // Upper-casing with Locale.ROOT avoids locale-specific case rules, so "image" or
            // "Image" both match IMAGE.
            buttonType = cStringType != null ? cStringType.toUpperCase(Locale.ROOT) : null;
        }
        // A non-null type means the bundle was non-null, so the bundle reads inside both branches
        // never see a null bundle. A missing or unknown type leaves both buttons at their layout
        // visibility.
        if (Objects.equals(buttonType, "IMAGE")) {
            if (urlButton != null) {
                String buttonImageUrl = bundle.getString("buttonImageUrl");
                getContext();
                urlButton.loadUrl(buttonImageUrl, -1, -1);
            }
            if (urlButton != null) {
                urlButton.setOnClickListener(PopupButtonClickListener.INSTANCE);
            }
            if (urlButton != null) {
                urlButton.setVisibility(View.VISIBLE);
            }
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        } else if (Objects.equals(buttonType, "TEXT")) {
            if (button != null) {
                button.setText(bundle.getString("buttonTitle"));
            }
            if (button != null) {
                button.setOnClickListener(VillageButtonClickListener.INSTANCE);
            }
            if (urlButton != null) {
                urlButton.setVisibility(View.GONE);
            }
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Does nothing; all view setup happens in onCreateView.
     */
    @Override
    public void onViewInflated(View view) {

    }

    /**
     * Declares no methods, so it serves only as the type of the static callback field.
     */
    public interface PopupCallback {
    }
}
