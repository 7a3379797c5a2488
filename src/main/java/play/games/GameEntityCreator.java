/*
 * Parcelable creator for GameEntity: createFromParcel hands the reading to GameEntity.CREATOR, and
 * newArray allocates a typed GameEntity array of the requested size.
 */
package play.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

public class GameEntityCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return GameEntity.CREATOR.createFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new GameEntity[size];
    }
}
