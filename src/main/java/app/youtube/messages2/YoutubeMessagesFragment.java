/*
 * Lists video messages in a list fragment. applyParams starts an async load through
 * YoutubeMessagesAsyncService. onResult hides the loader, handles any message on the result
 * entity, and reloads the rows unless that message blocks. Rows come from the model's videos, and
 * each row shows a type icon, an avatar, a thumbnail, text, a date and an unseen glow. Selecting a
 * row opens its URL.
 */
package app.youtube.messages2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.ui.list.BaseListFragment;
import app.youtube.YoutubeMessagesBase;
import app.youtube.YoutubeMessagesCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;
import org.pelrirel.android.v6.mvcfork.service.youtubemessages.YoutubeMessagesAsyncService;

public class YoutubeMessagesFragment extends BaseListFragment implements HoldingsController.HoldingListener {
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        this.hideLoading();
        BaseEntity entity = (BaseEntity)result;
        this.handleEntityMessage(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }

        this.reloadItems();
    }

    @Override
    public void initUi(View view) {
        // The controller must be a YoutubeMessagesBase; the fragment registers itself as that
        // controller's update listener.
        super.initUi(view);
        YoutubeMessagesBase view_ = (YoutubeMessagesBase) this.controller;
        view_.updateListener = this;
        this.clearFooterPadding();
    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        // Rows without a URL do nothing when selected; others open the URL with a generic VIEW
        // intent.
        YoutubeMessagesEntity.YoutubeMessage message = (YoutubeMessagesEntity.YoutubeMessage)item;
        if (message.getUrl() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(message.getUrl()));
        this.startActivity(intent);
    }

    @Override
    public Object[] loadItems() {
        // With no model yet, an empty array is returned, so the list has no rows.
        return this.model == null? new YoutubeMessagesEntity.YoutubeMessage[0] : (((YoutubeMessagesEntity)this.model)).getVideos();
    }

    @Override
    public String getTitle() {
        return this.getStringRes(R.string.title_imperial_channel);
    }

    @Override
    public void applyParams(Bundle params) {
        // The base params are applied first, then the load starts with a callback built from the
        // controller and its callback field.
        super.applyParams(params);
        AsyncServiceFactory.createAsyncService(YoutubeMessagesAsyncService.class, new YoutubeMessagesCallback((((YoutubeMessagesBase)this.controller)), ((((YoutubeMessagesBase)this.controller)).callback))).loadYoutubeMessages();
    }

    @SuppressLint(value = {"ClickableViewAccessibility"})
    @Override
    public void bindItemView(View convertView, int position, Object model) {
        YoutubeMessagesEntity.YoutubeMessage item = (YoutubeMessagesEntity.YoutubeMessage)model;
        ImageView youtubeMessageTypeImageView = (ImageView)convertView.findViewById(R.id.youtube_message_type);
        int resourceId = R.drawable.ancient_scroll;
        // Group types 1, 2 and 3 each pick their own icon; any other value keeps the scroll
        // drawable.
        switch (item.getGroupType()) {
            case 1: {
                resourceId = R.drawable.img_menu_alliance;
                break;
            }
            case 2: {
                resourceId = R.drawable.ic_message_type_invited;
                break;
            }
            case 3: {
                resourceId = R.drawable.home_switch_realm;
                break;
            }
        }
        youtubeMessageTypeImageView.setImageResource(resourceId);
        ImageView influencerAvatarImageView = (ImageView)convertView.findViewById(R.id.influencer_avatar);
        // The avatar string is parsed only when it is present; a null avatar passes a null Uri to
        // Picasso.
        Picasso.get()
            .load(item.getAvatar() == null ? null : Uri.parse(item.getAvatar()))
            .into(influencerAvatarImageView, null);
        ImageView youtubeThumbnailImageView = (ImageView)convertView.findViewById(R.id.youtube_thumbnail);
        // The video ID fills the single %s slot of the YouTube thumbnail URL.
        Picasso.get()
            .load(Uri.parse(String.format("https://img.youtube.com/vi/%s/mqdefault.jpg", item.getVideoId())))
            .into(youtubeThumbnailImageView, null);
        TextView youtubeMessageTextTextView = (TextView)convertView.findViewById(R.id.youtube_message_text);
        youtubeMessageTextTextView.setText(item.getMessage());
        TextView youtubeMessageDateTextView = (TextView)convertView.findViewById(R.id.youtube_message_date);
        youtubeMessageDateTextView.setText(item.getDate());
        ImageView glowOverlay = (ImageView)convertView.findViewById(R.id.glow_overlay);
        // A new listener is attached on each bind; it returns false, so touches pass through the
        // overlay.
        glowOverlay.setOnTouchListener(new GlowTouchListener(this));
        // Row views are reused, so visibility is set in both branches; the glow shows only for
        // unseen messages.
        if (item.isSeen()) {
            glowOverlay.setVisibility(View.GONE);
        } else {
            glowOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDividerDrawable(Drawable divider, Integer dividerHeight) {
        // The given divider is ignored and null with height 0 is always passed, so rows have no
        // divider.
        super.setDividerDrawable(null, 0);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getItemLayoutId(int position) {
        // Every row uses the same layout, whatever its position.
        return R.layout.youtube_messages_item;
    }

}
