package app.widget.adapter;

public class UpdateAdapter {
}
