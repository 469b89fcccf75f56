package app.recycler.base;

public class UserIconClickListener {
}
