/*
 * An OK command that dismisses the dialog Table passed to it when its action fires.
 */
package unnamed;


final class OkCommand extends TextItem
{

    private final Table dialog;

    OkCommand(String s, Table dialog)
    {
        super(s);
        this.dialog = dialog;
    }

    public final void onAction(ActionEvent event)
    {
        dialog.dismiss();
    }
}
