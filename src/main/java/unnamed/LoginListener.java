/*
 * Forwards the login button's action to LoginScreen.login, which validates and submits the form.
 */
package unnamed;

final class LoginListener implements ActionListener {
    private LoginScreen owner;
    LoginListener(LoginScreen owner) { this.owner = owner; }
    public final void onAction(ActionEvent evt) {
        this.owner.login();
    }
}
