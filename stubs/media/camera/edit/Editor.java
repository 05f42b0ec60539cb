package media.camera.edit;

/** Stands for the closed MediaSDK's clip editor; nothing in the app calls a member of it. */
public interface Editor {
}
