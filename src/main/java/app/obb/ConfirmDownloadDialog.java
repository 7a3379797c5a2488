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

/**
 * Offers download now, later or no. "Now" is disabled when the download would not fit.
 */
public class ConfirmDownloadDialog extends ButtonDialog {
    public long downloadSize;

    @SuppressLint({"NewApi"})
    public final long getTotalSpaceBytes() {
        StatFs statFs = new StatFs(ObbConfig.getFilesDirPath(getActivity()));
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.downloadSize = getArguments().getLong("size");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Bytes per MB (1024 × 1024). Integer division truncates: 52,428,800 bytes shows as 50 and
        // 1,048,575 as 0.
        long j = 1048576;
        ((TextView) onCreateView.findViewById(R.id.package_total_size)).setText(String.format(getString(R.string.confirm_download_size), new Object[]{Long.valueOf(this.downloadSize / j)}));
        TextView textView = (TextView) onCreateView.findViewById(R.id.free_space);
        textView.setText(String.format(getString(R.string.size_mb), new Object[]{Long.valueOf(getTotalSpaceBytes() / j)}));
        // Red when the download size equals or exceeds the free space.
        if (getTotalSpaceBytes() - this.downloadSize <= 0) {
            textView.setTextColor(getResources().getColor(R.color.TextColorRed));
        }
        return onCreateView;
    }

    public List<Button> getExtraButtons() {
        List<Button> arrayList = new ArrayList(3);
        IOButton iOButton = new IOButton((Context) getActivity());
        // Ids 0, 1 and 2 tell the shared click handler (this) which choice was made.
        iOButton.setId(0);
        if (getTotalSpaceBytes() - this.downloadSize <= 0) {
            iOButton.setEnabled(false);
        }
        iOButton.setText(R.string.confirm_download_now);
        iOButton.setOnClickListener(this);
        arrayList.add(iOButton);
        iOButton = new IOButton((Context) getActivity());
        iOButton.setId(1);
        iOButton.setText(R.string.confirm_download_later);
        iOButton.setOnClickListener(this);
        arrayList.add(iOButton);
        iOButton = new IOButton((Context) getActivity());
        iOButton.setId(2);
        iOButton.setText(R.string.confirm_download_no);
        iOButton.setOnClickListener(this);
        arrayList.add(iOButton);
        return arrayList;
    }
}
