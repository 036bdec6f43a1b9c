/*
 * Target type for parsing the change-password reply; it declares no fields.
 */
package app.account.password;

public class ChangePasswordResponse {

}
