/*
 * Opens a maximized, read-only window that loads the file at a filesystem path into a scrolling
 * editor pane. The window becomes visible as soon as the constructor finishes.
 */
package mahe.colorcomponentanalyser.app;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HelpUI extends JFrame {
    private JEditorPane edit_help = new JEditorPane();
    /**
     * Field initializers run in order, so edit_help already exists when the scroll pane wraps it.
     * The wrapping lets long pages scroll.
     */
    private JScrollPane scr_help = new JScrollPane(edit_help);

    public HelpUI(String title, String path) {
        super(title);

        File f = new File(path);
        try {
            // A relative path resolves against the process working directory. If loading fails,
            // the stack trace is printed and the window still opens, empty.
            edit_help.setPage(f.toURI().toURL());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        edit_help.setEditable(false);
        this.getContentPane().add(scr_help);

        this.setExtendedState(MAXIMIZED_BOTH);
        this.setVisible(true);
    }
}
