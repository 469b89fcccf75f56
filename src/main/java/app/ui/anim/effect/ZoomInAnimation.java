package app.ui.anim.effect;

public class ZoomInAnimation {
}
