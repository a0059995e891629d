/*
 * Runs the whole program through its main and checks what a user sees: titles, cell labels, which
 * controls are enabled, dialogs, and the grey values drawn for a five-pixel test image. Each test
 * starts a fresh instance and closes every window afterwards. Helpers queue actions on the Swing
 * event thread. Actions that open a modal dialog are queued without waiting, and the test thread
 * then polls until the dialog shows before answering it.
 */
package mahe.colorcomponentanalyser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the program as its main builds it; needs a display (xvfb-run on a machine without one). */
public class mainUITest {
    /** Pixels of the test image, left to right. */
    static final int RED = 0, GREEN = 1, BLUE = 2, WHITE = 3, BLACK = 4;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    mainUI ui;

    @Before
    public void start() {
        mainUI.main(new String[0]);
        // Picks the instance whose frame is showing, so an instance whose frame is no longer
        // showing is skipped.
        for (Frame f : Frame.getFrames())
            if (f instanceof mainUI && ((mainUI) f).frame.isShowing())
                ui = (mainUI) f;
    }

    @After
    public void disposeAll() throws Exception {
        // Runs on the event thread and waits, so every window is gone before the next test starts.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    @Test
    public void startShowsOriginalCellAndDisabledControls() {
        assertEquals("Color Component Analyser", ui.frame.getTitle());
        assertEquals("Original Image", ui.gridLabels[0].getText());
        for (int x = 1; x <= 7; x++)
            assertEquals("Unselected", ui.gridLabels[x].getText());
        assertControlsEnabled(false);
    }

    @Test
    public void openImageShowsItInCellZeroAndEnablesControls() throws Exception {
        open();
        assertEquals(ui.originalImage, ui.newGrids[0].image);
        // Preferred width follows the image, 5 pixels here, rather than the cell's layout size.
        assertEquals(5, ui.newGrids[0].getPreferredSize().width);
        assertControlsEnabled(true);
    }

    @Test
    public void openUndecodableFileShowsMessageAndKeepsControlsDisabled() throws Exception {
        // The name ends in .png but the bytes are text, so decoding fails.
        File text = folder.newFile("text.png");
        Files.writeString(text.toPath(), "not an image");
        menu(ui.mOpen);
        approve(text);
        // The message dialog is modal and menu returned at once, so the test polls for it here.
        JOptionPane pane = waitForShowing(JOptionPane.class);
        assertTrue(pane.getMessage().toString().startsWith("Unable to open file."));
        answer(pane, JOptionPane.OK_OPTION);
        assertControlsEnabled(false);
    }

    @Test
    public void closeImageUnticksAllAndEmptiesCells() throws Exception {
        open();
        click(ui.selectRGB);
        click(ui.yCheck);
        menu(ui.mClose);
        sync();
        // Indices 0 to 14 cover all fifteen component boxes.
        for (int x = 0; x <= 14; x++)
            assertFalse(ui.compChecks[x].isSelected());
        for (int x = 1; x <= 7; x++) {
            assertEquals("Unselected", ui.gridLabels[x].getText());
            assertNull(ui.newGrids[x].image);
        }
        assertNull(ui.newGrids[0].image);
        assertControlsEnabled(false);
    }

    @Test
    public void exitAnsweredNoKeepsRunning() throws Exception {
        menu(ui.mExit);
        JOptionPane pane = waitForShowing(JOptionPane.class);
        assertEquals("Are you sure you want to exit?", pane.getMessage());
        answer(pane, JOptionPane.NO_OPTION);
        assertTrue(ui.frame.isShowing());
    }

    @Test
    public void tickShowsComponentAsGreyAndUntickFreesCell() throws Exception {
        open();
        // Each expected grey comes from one pure colour; for example, green's hue of 120 degrees
        // scaled to 0..255 gives 120 / 360 × 255 = 85.
        assertComponent(ui.rCheck, "R", RED, 255);
        assertComponent(ui.yCheck, "Y", WHITE, 255);
        assertComponent(ui.cbCheck, "Cb", BLUE, 255);
        assertComponent(ui.crCheck, "Cr", RED, 255);
        assertComponent(ui.lCheck, "L (LAB)", WHITE, 255);
        // Checks L again on black, so both ends of its range are covered.
        assertComponent(ui.lCheck, "L (LAB)", BLACK, 0);
        assertComponent(ui.hCheck, "H", GREEN, 85);
        assertComponent(ui.aCheck, "A", RED, 208);
        assertComponent(ui.uCheck, "u", RED, 223);
    }

    @Test
    public void groupButtonsTickAndUntickTheirComponents() throws Exception {
        open();
        click(ui.selectRGB);
        String[] names = { "R", "G", "B (RGB)" };
        for (int x = 0; x <= 2; x++) {
            assertTrue(ui.compChecks[x].isSelected());
            assertEquals(names[x], ui.gridLabels[x + 1].getText());
        }
        // Only three boxes are ticked, so the fourth cell stays free.
        assertEquals("Unselected", ui.gridLabels[4].getText());
        click(ui.clearRGB);
        for (int x = 0; x <= 2; x++) {
            assertFalse(ui.compChecks[x].isSelected());
            assertEquals("Unselected", ui.gridLabels[x + 1].getText());
        }
    }

    @Test
    public void eighthComponentIsRefusedUntilACellIsCleared() throws Exception {
        open();
        click(ui.selectRGB);
        click(ui.selectHSI);
        // RGB's three boxes, the HSI group and L together fill all seven cells before A is
        // clicked.
        click(ui.lCheck);
        // Queued without waiting, because the refusal dialog is modal and would block
        // invokeAndWait.
        SwingUtilities.invokeLater(ui.aCheck::doClick);
        JOptionPane pane = waitForShowing(JOptionPane.class);
        assertTrue(pane.getMessage().toString().startsWith("Maximum allowed options is 7"));
        answer(pane, JOptionPane.OK_OPTION);
        assertFalse(ui.aCheck.isSelected());
        // With all cells full, the LAB group button ticks neither A nor b.
        click(ui.selectLAB);
        assertFalse(ui.aCheck.isSelected());
        assertFalse(ui.b2Check.isSelected());
        // Unticking R frees cell 1, which A then takes.
        click(ui.rCheck);
        click(ui.aCheck);
        assertTrue(ui.aCheck.isSelected());
        assertEquals("A", ui.gridLabels[1].getText());
    }

    @Test
    public void helpContentsOpensHelpPage() throws Exception {
        menu(ui.mHelpContents);
        sync();
        assertEquals("Help - Color Component Analyser", ui.helpContents.getTitle());
        assertTrue(ui.helpContents.isShowing());
        JEditorPane page = find(ui.helpContents, JEditorPane.class);
        // The help page may fill in after the window shows, so the test polls for its text.
        waitFor(() -> page.getText().contains("Fifteen components"));
    }

    @Test
    public void aboutShowsDialog() throws Exception {
        menu(ui.mAbout);
        sync();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof AboutDialog && w.isShowing())
                    return "About Color Component Analyser".equals(((JDialog) w).getTitle());
            return false;
        });
    }

    /** Ticks box, checks the named cell's grey at one pixel of the test image, then unticks it. */
    void assertComponent(AbstractButton box, String name, int pixel, int grey) throws Exception {
        click(box);
        // Box is the only ticked component, so it lands in the first free cell.
        int cell = 1;
        assertEquals(name, ui.gridLabels[cell].getText());
        int[] pixels = new int[5];
        // Grabs the cell's single 5-pixel row into pixels as default ARGB ints; grabPixels blocks
        // until done.
        new PixelGrabber(ui.newGrids[cell].image, 0, 0, 5, 1, pixels, 0, 5).grabPixels();
        // grey × 0x010101 copies grey into the red, green and blue bytes with alpha opaque, e.g.
        // 85 gives 0xFF555555.
        assertEquals(name, 0xFF000000 | grey * 0x010101, pixels[pixel]);
        click(box);
        assertEquals("Unselected", ui.gridLabels[cell].getText());
        assertNull(ui.newGrids[cell].image);
    }

    /** Opens a 5x1 PNG of red, green, blue, white and black through File > Open Image. */
    void open() throws Exception {
        BufferedImage image = new BufferedImage(5, 1, BufferedImage.TYPE_INT_RGB);
        // Order matches the RED..BLACK indices above.
        int[] colours = { 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF, 0x000000 };
        for (int x = 0; x < 5; x++)
            image.setRGB(x, 0, colours[x]);
        File file = folder.newFile("bars.png");
        ImageIO.write(image, "png", file);
        menu(ui.mOpen);
        approve(file);
        sync();
    }

    void approve(File file) throws Exception {
        JFileChooser chooser = waitForShowing(JFileChooser.class);
        // Approving closes the modal chooser, so this is queued and approve returns at once;
        // callers then sync or wait for the next dialog.
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    void assertControlsEnabled(boolean enabled) {
        for (AbstractButton b : ui.compChecks)
            assertEquals(enabled, b.isEnabled());
        for (AbstractButton b : ui.selectButtons)
            assertEquals(enabled, b.isEnabled());
        assertEquals(enabled, ui.mClose.isEnabled());
        // Open is enabled only while no image is loaded, the opposite of the other controls.
        assertEquals(!enabled, ui.mOpen.isEnabled());
    }

    /** Chooses the menu item on the event thread, as a user does; returns at once. */
    static void menu(MenuItem item) {
        // Dispatches the action straight to the AWT menu item; invokeLater keeps a modal dialog
        // opened by the handler from blocking the test thread.
        SwingUtilities.invokeLater(() -> item.dispatchEvent(
                new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel())));
    }

    static void click(AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    static void sync() throws Exception {
        // An empty task that returns only after every event queued before it has run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void answer(JOptionPane pane, int value) throws Exception {
        // Setting the value closes a dialog built by JOptionPane; the sync lets the code waiting
        // on that dialog carry on.
        SwingUtilities.invokeAndWait(() -> pane.setValue(value));
        sync();
    }

    static <T extends Component> T waitForShowing(Class<T> type) throws Exception {
        // The lambda cannot assign a local variable, so the match is kept in a one-slot array.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (found[0] == null && w instanceof JDialog && w.isShowing())
                    found[0] = find(w, type);
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * Depth-first search in child order that returns the first component of type, or null when
     * none is found.
     */
    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T inner = find((Container) child, type);
                if (inner != null)
                    return inner;
            }
        }
        return null;
    }

    static void waitFor(Supplier<Boolean> condition) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds. The final assert checks the condition
        // once more, so a timeout fails the test.
        for (int i = 0; i < 200 && !condition.get(); i++)
            Thread.sleep(50);
        assertTrue(condition.get());
    }
}
