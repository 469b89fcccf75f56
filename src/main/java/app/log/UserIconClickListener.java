package app.log;

public class UserIconClickListener {
}
