/*
 * Runnable that defers a static RoomTrackingLiveData call on the stored instance. Selector 0 runs
 * RoomTrackingLiveData.b, and any other value runs RoomTrackingLiveData.a.
 */
package androidx.room;

public final class h implements Runnable {
    public final int a;
    public final RoomTrackingLiveData b;

    public h(RoomTrackingLiveData roomTrackingLiveData, int i) {
        this.a = i;
        this.b = roomTrackingLiveData;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                RoomTrackingLiveData.b(this.b);
                return;
            default:
                RoomTrackingLiveData.a(this.b);
                return;
        }
    }
}
