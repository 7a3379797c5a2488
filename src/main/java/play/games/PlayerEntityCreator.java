/*
 * Parcelable creator for PlayerEntity: createFromParcel hands the reading to PlayerEntity.CREATOR,
 * and newArray allocates a typed PlayerEntity array of the requested size.
 */
package play.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;

public class PlayerEntityCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return PlayerEntity.CREATOR.createFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new PlayerEntity[size];
    }
}
