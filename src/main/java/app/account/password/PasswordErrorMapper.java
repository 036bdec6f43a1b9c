package app.account.password;

// Turns any error of the change request into a failed result
public final class PasswordErrorMapper implements k.a.j.c_2 {
    public static final PasswordErrorMapper INSTANCE = new PasswordErrorMapper();

    @Override
    public final Object a(Object o) {
        return Boolean.FALSE;
    }
}
