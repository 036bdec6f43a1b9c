package app.account.password;

// Turns any error of the login with the new password into a failed result
public final class LoginErrorMapper implements k.a.j.c_2 {
    public static final LoginErrorMapper INSTANCE = new LoginErrorMapper();

    @Override
    public final Object a(Object o) {
        return Boolean.FALSE;
    }
}
