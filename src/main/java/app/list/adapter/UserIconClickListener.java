package app.list.adapter;

public class UserIconClickListener {
}
