package app.ui.anim.dialog;

public class ZoomInAnimation {
}
