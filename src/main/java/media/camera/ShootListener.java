/*
 * Callbacks for a shot: the saved path, progress, and an error message.
 */
package media.camera;

public interface ShootListener {
        void onShoot(String savePath);

        void onShootProgress();

        void onError(String msg);

    }
