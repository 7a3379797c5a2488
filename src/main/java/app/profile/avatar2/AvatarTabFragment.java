/*
 * Shows one tab of the avatar picker: a three-column grid of avatars of one type and a choose
 * button. refreshContent hands the model's avatar array to AvatarAdapter. Cell taps only move
 * adapter.selectedPosition through AvatarItemClickListener. The choose button sends setAvatar for
 * the selected avatar together with avatarType. initUi registers this fragment as the controller's
 * updateListener, and onResult either dismisses the view on success or re-enables it.
 */
package app.profile.avatar2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.io.Serializable;

import app.profile.avatar.AvatarBaseController;
import app.profile.avatar.AvatarUpdateCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

public class AvatarTabFragment extends BaseTabFragment<AvatarsEntity, AvatarBaseController> implements View.OnClickListener,
        HoldingsController.HoldingListener {
    /**
     * The chooser sets this before the tab is shown, and it is sent unchanged as the type argument
     * of setAvatar.
     */
    public int avatarType;
    public RecyclerView recycler;
    public AvatarAdapter adapter;
    public IOButton chooseButton;

    public AvatarTabFragment() {
        this.baseFooterLayout = R.layout.choose_avatars_footer;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle data) {
        // A null result skips straight to re-enabling the layout and root view.
        if (result != null) {
            handleEntityMessage((BaseEntity) result);
            // handleEntityMessage runs for any non-null result. Only a successful
            // RequestResultEntity dismisses the view, while other types or a failure fall through
            // to re-enabling.
            if ((result instanceof RequestResultEntity) && ((RequestResultEntity) result).getSuccess()) {
                params = getParamsBundle();
                // putAll overwrites existing keys, so values in the result bundle replace params
                // of the same name before dismissal.
                params.putAll(data);
                dismissView();
                return;
            }
        }
        enableLayout();
        enableRootView();
    }


    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        recycler = view.findViewById(R.id.recycler);
        // Three columns: ten avatars fill three full rows and one cell of a fourth.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new AvatarAdapter();
        recycler.setAdapter(adapter);
        chooseButton = view.findViewById(R.id.choose_button);
        chooseButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        // getItemCount follows this array, so the grid's length tracks the model's avatars.
        adapter.avatars = model.getAvatars();
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_avatars_tab_view;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_button) {
            int pos = adapter.selectedPosition;
            // Nothing happens until a cell has been selected, because selectedPosition starts at
            // -1.
            if (pos >= 0) {
                disableLayout();
                // The position indexes the model's array, which is the same array refreshContent
                // gave the adapter, so the selected cell maps to this avatar.
                AvatarsEntity.Avatar avatar = model.getAvatars()[pos];
                ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new AvatarUpdateCallback(controller, controller.callback, avatar.getImage()));
                service.setAvatar(avatarType, avatar.getId());
            }
        }
    }

    public static class AvatarAdapter extends RecyclerView.Adapter {
        public AvatarsEntity.Avatar[] avatars;
        /**
         * -1 means no cell is selected, and it matches no bound position.
         */
        public int selectedPosition = -1;


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View root = inflater.inflate(R.layout.choose_avatar_item, parent, false);
            return new AvatarViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AvatarViewHolder viewHolder = (AvatarViewHolder) holder;
            AvatarsEntity.Avatar avatar = avatars[position];
            View itemRoot = holder.itemView;
            boolean isSelected = position == selectedPosition;

            // The selected cell is drawn 12% larger. Other cells are explicitly reset to 1 because
            // a recycled holder may still carry the enlarged scale.
            if (isSelected) {
                itemRoot.setScaleX(1.12f);
                itemRoot.setScaleY(1.12f);
            } else {
                itemRoot.setScaleX(1);
                itemRoot.setScaleY(1);
            }

            // A fresh listener is attached on each bind so that it captures the position this
            // holder now shows.
            holder.itemView.setOnClickListener(new AvatarItemClickListener(this, position));

            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Resetting before the load keeps a recycled cell from showing its previous avatar.
            // The same drawable is also used as placeholder and error image.
            viewHolder.image.setImageResource(R.drawable.img_avatar_personal_small);
            RequestCreator iR = Picasso.get().load(avatar.getImage());
            iR.error(R.drawable.img_avatar_personal_small);
            iR.placeholder(R.drawable.img_avatar_personal_small);
            iR.config(Bitmap.Config.ALPHA_8);
            iR.into(viewHolder.image, null);
        }

        @Override
        public int getItemCount() {
            // A null array counts as an empty grid.
            return (avatars == null) ? 0 : avatars.length;
        }
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public AvatarViewHolder(@NonNull View root) {
            super(root);
            image = root.findViewById(R.id.avatar);
        }
    }


}
