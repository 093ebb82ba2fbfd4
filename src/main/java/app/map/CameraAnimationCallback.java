/*
 * Receives the end of a map camera animation and clears the owner view model's map touch lock
 * whether the animation finishes or is cancelled.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class CameraAnimationCallback implements GoogleMap.CancelableCallback {

    public final LocationMapFragment owner;

    public final LatLng target;

    public CameraAnimationCallback(LocationMapFragment owner, LatLng target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        owner.getViewModel().setMapTouchLock(false);
    }

    @Override
    public final void onFinish() {
        float zoom = LocationMapFragment.zoom;
        // Sets the final position at the fragment's static zoom before the lock is cleared.
        owner.moveCamera(target, zoom);
        owner.getViewModel().setMapTouchLock(false);
    }

}
