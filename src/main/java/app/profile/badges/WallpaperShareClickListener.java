/*
 * Click listener that saves a wallpaper to the gallery. It builds a name and a suffix from the
 * reward, creates a WallpaperDownloadTarget bound to the fragment, and asks Picasso to load the
 * full image URL into it.
 */
package app.profile.badges;

import android.view.View;

import com.squareup.picasso.Picasso;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;

public class WallpaperShareClickListener implements View.OnClickListener {

    public final ProfileAssetsFragment fragment;
    public final MyProfileTabEntity.DigitalReward reward;
    public final String imageUrl;

    /**
     * Held in a field because Picasso keeps only a weak reference to its target; a local variable
     * could let the target be collected before the load finishes.
     */
    public ProfileAssetsFragment.WallpaperDownloadTarget wallpaperDownloadTarget;

    public WallpaperShareClickListener(ProfileAssetsFragment fragment,
                                       MyProfileTabEntity.DigitalReward wallpaper, String url) {
        this.fragment = fragment;
        reward = wallpaper;
        imageUrl = url;
    }

    @Override
    public void onClick(View view) {
        StringBuilder stringBuilder = new StringBuilder(
                fragment.getStringRes(R.string.app_name));
        // Example: app name "App" and reward name "Sunset" give name "Sunset" and suffix "App -
        // Sunset".
        stringBuilder.append(" - ").append(reward.getName());

        String imageKey = reward.getName();
        String imageSuffix = stringBuilder.toString();

        wallpaperDownloadTarget = fragment.new WallpaperDownloadTarget(fragment.getActivity(),
                imageKey, imageSuffix);
        Picasso.get().load(imageUrl).into(wallpaperDownloadTarget);
    }
}
