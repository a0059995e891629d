/*
 * Builds a fixed-size, non-resizable About window with a bold centred title in the north strip.
 * The centre holds a GridBagLayout column with a one-line description above a nested three-column
 * grid of credits, where each row pairs a role label with a name and a contact label. The contact
 * entries are HTML labels drawn in link style but have no listener. Only the label in the last
 * credits row gets a hand cursor and a click handler, which asks the desktop to open a web page in
 * the default browser. The constructor only lays out components and never calls setVisible, so
 * showing the dialog is up to whoever creates it.
 */
package mahe.colorcomponentanalyser.app;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AboutDialog extends JDialog {

    /**
     * JDialog is Serializable, and a fixed id keeps the serialized form's version check stable
     * across recompiles.
     */
    private static final long serialVersionUID = 1L;

    public AboutDialog() {
        this.setResizable(false);
        this.setTitle("About Color Component Analyser");
        Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
        // The position centres a 325x165 box but the size set is 552x293. On a 1920x1080 screen
        // this gives x = (1920 - 325) / 2 = 797 and y = (1080 - 165) / 2 = 457, so the window
        // spans x 797 to 1349.
        this.setBounds((scrDim.width - 325) / 2, (scrDim.height - 165) / 2, 552, 293);
        this.getContentPane().setLayout(new BorderLayout(0, 0));

        JPanel panel = new JPanel();
        this.getContentPane().add(panel, BorderLayout.NORTH);
        // Zero rows means the grid adds rows as components arrive, in one column. With the single
        // title label it has exactly one row.
        panel.setLayout(new GridLayout(0, 1, 10, 10));

        JLabel lblNewLabel = new JLabel("Color Component Analyser");
        lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
        lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(lblNewLabel);

        JPanel panel_1 = new JPanel();
        this.getContentPane().add(panel_1, BorderLayout.CENTER);
        GridBagLayout gbl_panel_1 = new GridBagLayout();
        // The zero-filled width and height arrays set no minimum sizes. Each weight array carries
        // one extra Double.MIN_VALUE slot past the last used column or row, the usual
        // GridBagLayout idiom. Row 3's weight of 1.0 gives all spare height to the credits panel,
        // and row 2 holds no component.
        gbl_panel_1.columnWidths = new int[2];
        gbl_panel_1.rowHeights = new int[5];
        gbl_panel_1.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
        gbl_panel_1.rowWeights = new double[] { 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
        panel_1.setLayout(gbl_panel_1);

        // The blank label is only a spacer: its text height gives row 0 a top margin above the
        // description.
        JLabel label = new JLabel("          ");
        GridBagConstraints gbc_label = new GridBagConstraints();
        gbc_label.insets = new Insets(0, 0, 5, 0);
        gbc_label.gridx = 0;
        gbc_label.gridy = 0;
        panel_1.add(label, gbc_label);

        JLabel lblNewLabel_1 = new JLabel(
                "This tool facilitates comparative analysis of various color components of an image.");
        GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
        // WEST anchoring left-aligns the text inside the single column, which takes all spare
        // width from its 1.0 weight.
        gbc_lblNewLabel_1.anchor = GridBagConstraints.WEST;
        gbc_lblNewLabel_1.insets = new Insets(0, 0, 5, 0);
        gbc_lblNewLabel_1.gridx = 0;
        gbc_lblNewLabel_1.gridy = 1;
        panel_1.add(lblNewLabel_1, gbc_lblNewLabel_1);

        JPanel panel_2 = new JPanel();
        GridBagConstraints gbc_panel_2 = new GridBagConstraints();
        // The credits panel fills its cell. Its own column and row weights are all zero, so its
        // grid keeps its preferred size and sits centred within that area.
        gbc_panel_2.fill = GridBagConstraints.BOTH;
        gbc_panel_2.gridx = 0;
        gbc_panel_2.gridy = 3;
        panel_1.add(panel_2, gbc_panel_2);
        GridBagLayout gbl_panel_2 = new GridBagLayout();
        gbl_panel_2.columnWidths = new int[4];
        gbl_panel_2.rowHeights = new int[4];
        gbl_panel_2.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
        gbl_panel_2.rowWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
        panel_2.setLayout(gbl_panel_2);

        // The blank label is another spacer, pushing the credit rows down one line inside the
        // nested grid.
        JLabel label_1 = new JLabel("        ");
        GridBagConstraints gbc_label_1 = new GridBagConstraints();
        // A right inset of 5 separates the three columns. Labels in column 2 use a right inset of
        // 0 because nothing follows them.
        gbc_label_1.insets = new Insets(0, 0, 5, 5);
        gbc_label_1.gridx = 0;
        gbc_label_1.gridy = 0;
        panel_2.add(label_1, gbc_label_1);

        JLabel lblDevelopedBy = new JLabel("Developed by :");
        GridBagConstraints gbc_lblDevelopedBy = new GridBagConstraints();
        gbc_lblDevelopedBy.anchor = GridBagConstraints.WEST;
        gbc_lblDevelopedBy.insets = new Insets(0, 0, 5, 5);
        gbc_lblDevelopedBy.gridx = 0;
        gbc_lblDevelopedBy.gridy = 1;
        panel_2.add(lblDevelopedBy, gbc_lblDevelopedBy);

        JLabel lblDrKeerthanaPrasad = new JLabel("Alex Carter");
        GridBagConstraints gbc_lblDrKeerthanaPrasad = new GridBagConstraints();
        gbc_lblDrKeerthanaPrasad.anchor = GridBagConstraints.WEST;
        gbc_lblDrKeerthanaPrasad.insets = new Insets(0, 0, 5, 5);
        gbc_lblDrKeerthanaPrasad.gridx = 1;
        gbc_lblDrKeerthanaPrasad.gridy = 1;
        panel_2.add(lblDrKeerthanaPrasad, gbc_lblDrKeerthanaPrasad);

        JLabel lblNandanEmail = new JLabel();
        // HTML text makes the label render as an underlined link. There is no mouse listener, so
        // clicking it does nothing.
        lblNandanEmail.setText("<html> <a href = \"\">alex.carter@mail.example</a></html>");
        GridBagConstraints gbc_lblSchoolOfInformation = new GridBagConstraints();
        gbc_lblSchoolOfInformation.anchor = GridBagConstraints.WEST;
        gbc_lblSchoolOfInformation.insets = new Insets(0, 0, 5, 0);
        gbc_lblSchoolOfInformation.gridx = 2;
        gbc_lblSchoolOfInformation.gridy = 1;
        panel_2.add(lblNandanEmail, gbc_lblSchoolOfInformation);

        JLabel lblPackagedBy = new JLabel("Guided by :");
        GridBagConstraints gbc_lblPackagedBy = new GridBagConstraints();
        gbc_lblPackagedBy.anchor = GridBagConstraints.WEST;
        gbc_lblPackagedBy.insets = new Insets(0, 0, 0, 5);
        gbc_lblPackagedBy.gridx = 0;
        gbc_lblPackagedBy.gridy = 2;
        panel_2.add(lblPackagedBy, gbc_lblPackagedBy);

        JLabel lblMedImageInformatics = new JLabel("Jordan Blake");
        GridBagConstraints gbc_lblMedImageInformatics = new GridBagConstraints();
        gbc_lblMedImageInformatics.anchor = GridBagConstraints.WEST;
        gbc_lblMedImageInformatics.insets = new Insets(0, 0, 0, 5);
        gbc_lblMedImageInformatics.gridx = 1;
        gbc_lblMedImageInformatics.gridy = 2;
        panel_2.add(lblMedImageInformatics, gbc_lblMedImageInformatics);

        JLabel lblMedimageinformaticsgmailcom = new JLabel();
        lblMedimageinformaticsgmailcom.setText(
                "<html> <a href = \"\">jordan.blake@mail.example</a></html>");
        GridBagConstraints gbc_lblMedimageinformaticsgmailcom = new GridBagConstraints();
        gbc_lblMedimageinformaticsgmailcom.anchor = GridBagConstraints.WEST;
        gbc_lblMedimageinformaticsgmailcom.gridx = 2;
        gbc_lblMedimageinformaticsgmailcom.gridy = 2;
        panel_2.add(lblMedimageinformaticsgmailcom, gbc_lblMedimageinformaticsgmailcom);

        JLabel lblWebsite = new JLabel("Hosted By:");
        GridBagConstraints gbc_lblWebsite = new GridBagConstraints();
        gbc_lblWebsite.anchor = GridBagConstraints.WEST;
        gbc_lblWebsite.insets = new Insets(0, 0, 5, 5);
        gbc_lblWebsite.gridx = 0;
        gbc_lblWebsite.gridy = 3;
        panel_2.add(lblWebsite, gbc_lblWebsite);

        final JLabel lblItAlsoFacilitates = new JLabel();
        lblItAlsoFacilitates.setText("<html> <a href = \"\">Riverside Institute</a></html>");
        GridBagConstraints gbc_lblItAlsoFacilitates = new GridBagConstraints();
        gbc_lblItAlsoFacilitates.insets = new Insets(0, 0, 5, 0);
        gbc_lblItAlsoFacilitates.anchor = GridBagConstraints.WEST;
        gbc_lblItAlsoFacilitates.gridx = 1;
        gbc_lblItAlsoFacilitates.gridy = 3;
        panel_2.add(lblItAlsoFacilitates, gbc_lblItAlsoFacilitates);
        // The hand cursor marks this as the only label in the dialog that reacts to a click.
        lblItAlsoFacilitates.setCursor(new Cursor(Cursor.HAND_CURSOR));
        lblItAlsoFacilitates.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    Desktop.getDesktop()
                            .browse(new URI("http://www.riverside.example/welcome.aspx"));
                } catch (Exception ex) {
                }
            }
        });

    }
}
