package app.loadmore.adapter;

public class UserIconClickListener {
}
