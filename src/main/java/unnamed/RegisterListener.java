/*
 * Opens a new RegistrationScreen from the login screen's register link, passing that login screen
 * as its parent.
 */
package unnamed;

final class RegisterListener implements ActionListener {
    private LoginScreen owner;
    RegisterListener(LoginScreen owner) { this.owner = owner; }
    public final void onAction(ActionEvent evt) {
        new RegistrationScreen(this.owner.loader, this.owner).show();
    }
}
