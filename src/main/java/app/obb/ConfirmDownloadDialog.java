/*
 * Shows a download confirmation with the package size and the free space in the files directory,
 * both in whole megabytes, and offers the three buttons built in getExtraButtons. The size comes
 * from the "size" argument. When free space does not exceed that size, two things happen: the
 * free-space text turns red and the first button starts disabled. All three buttons send clicks to
 * this dialog's own listener, and the ids 0, 1 and 2 tell them apart.
 */
package app.obb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;

public class ConfirmDownloadDialog extends ButtonDialog {
    public long downloadSize;

    /**
     * getBlockSizeLong and getAvailableBlocksLong are newer StatFs methods, hence the NewApi
     * suppression.
     */
    @SuppressLint({"NewApi"})
    public final long getTotalSpaceBytes() {
        // Returns the bytes available on the file system holding the files directory. For example,
        // a block size of 4096 times 250,000 available blocks gives 1,024,000,000 bytes.
        StatFs statFs = new StatFs(ObbConfig.getFilesDirPath(getActivity()));
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Read before super.onCreateView, so downloadSize is already set while the base class
        // builds its view.
        this.downloadSize = getArguments().getLong("size");
        View rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Both sizes are divided by this and truncated, so 1,572,864 bytes shows as 1.
        long bytesPerMb = 1048576;
        ((TextView) rootView.findViewById(R.id.package_total_size)).setText(String.format(getString(R.string.confirm_download_size), new Object[]{Long.valueOf(this.downloadSize / bytesPerMb)}));
        TextView freeSpaceText = (TextView) rootView.findViewById(R.id.free_space);
        freeSpaceText.setText(String.format(getString(R.string.size_mb), new Object[]{Long.valueOf(getTotalSpaceBytes() / bytesPerMb)}));
        // Red when the download size equals or exceeds the free space.
        if (getTotalSpaceBytes() - this.downloadSize <= 0) {
            freeSpaceText.setTextColor(getResources().getColor(R.color.TextColorRed));
        }
        return rootView;
    }

    public List<Button> getExtraButtons() {
        List<Button> buttons = new ArrayList(3);
        IOButton button = new IOButton((Context) getActivity());
        button.setId(0);
        // This is the same test as the red text. With 500 MB free and a 500 MB download the
        // difference is 0, so the "now" button (id 0) starts disabled, while ids 1 and 2 stay
        // enabled.
        if (getTotalSpaceBytes() - this.downloadSize <= 0) {
            button.setEnabled(false);
        }
        button.setText(R.string.confirm_download_now);
        button.setOnClickListener(this);
        buttons.add(button);
        button = new IOButton((Context) getActivity());
        button.setId(1);
        button.setText(R.string.confirm_download_later);
        button.setOnClickListener(this);
        buttons.add(button);
        button = new IOButton((Context) getActivity());
        button.setId(2);
        button.setText(R.string.confirm_download_no);
        button.setOnClickListener(this);
        buttons.add(button);
        return buttons;
    }
}
