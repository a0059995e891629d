/*
 * Gathers the application's constants in one final, package-private class. These cover frame and
 * menu captions, channel labels for the RGB, HSI, Lab, YCbCr and Luv components, and select and
 * clear button captions. It also holds help file names and titles, error and warning texts, and
 * numbers for CIE colour conversion against a D50 reference white. Every member is public static
 * final, so each is a compile-time constant shared by classes in this package.
 */
package mahe.colorcomponentanalyser.app;

final class UI_Parameters {

    // Main Components
    public static final String FRAME_NAME = "Color Component Analyser";
    public static final String MENU_FILE = "File";
    public static final String MENU_HELP = "Help";
    public static final String MENU_ITEM_OPEN = "Open Image";
    public static final String MENU_ITEM_CLOSE = "Close Image";
    public static final String MENU_ITEM_EXIT = "Exit";
    public static final String MENU_ITEM_HELP = "Help Contents";
    public static final String MENU_ITEM_ABOUT = "About";

    // Sub Components
    public static final String R_LABEL = "R";
    public static final String G_LABEL = "G";
    /**
     * The suffixes keep same-letter channels apart: B (RGB) versus B (LAB) here, and L (LAB)
     * versus L (Luv) below.
     */
    public static final String B_LABEL = "B (RGB)";
    public static final String H_LABEL = "H";
    public static final String S_LABEL = "S";
    public static final String I_LABEL = "I";
    public static final String L_LABEL = "L (LAB)";
    public static final String A_LABEL = "A";
    public static final String B2_LABEL = "B (LAB)";
    public static final String Y_LABEL = "Y";
    public static final String CB_LABEL = "Cb";
    public static final String CR_LABEL = "Cr";
    public static final String L2_LABEL = "L (Luv)";
    public static final String U_LABEL = "u";
    public static final String V_LABEL = "v";
    public static final String ORIGINAL_LABEL = "Original Image";
    public static final String NEW_LABEL = "Unselected";
    public static final String RGB_SELECT_BUTTON = "Select RGB";
    public static final String HSI_SELECT_BUTTON = "Select HSI";
    public static final String LAB_SELECT_BUTTON = "Select LAB";
    public static final String YCBCR_SELECT_BUTTON = "Select YCbCr";
    public static final String LUV_SELECT_BUTTON= "Select Luv";
    public static final String RGB_CLEAR_BUTTON = "Clear RGB";
    public static final String HSI_CLEAR_BUTTON = "Clear HSI";
    public static final String LAB_CLEAR_BUTTON = "Clear LAB";
    public static final String YCBCR_CLEAR_BUTTON = "Clear YCbCr";
    public static final String LUV_CLEAR_BUTTON = "Clear Luv";

    /**
     * These are bare relative file names, so if opened as files they resolve against the working
     * directory.
     */
    public static final String HELP_CONTENTS_PATH = "help_ColorComponentAnalyser.html";
    public static final String HELP_CONTENTS_TITLE = "Help - Color Component Analyser";
    public static final String HELP_ABOUT_PATH = "about_ColorComponentAnalyser.html";
    public static final String HELP_ABOUT_TITLE = "About Color Component Analyser";

    // Error Messages
    public static final String ERROR_UNSUPPORTED_FORMAT = "Unable to open file. This format may not be supported, retry after saving in a different format.";
    /**
     * The limit of 7 exists only inside this text. No numeric constant in this class carries it.
     */
    public static final String ERROR_MAXIMUM_SELECTIONS = "Maximum allowed options is 7. Please de-select an option before selecting another.";

    /**
     * These are the CIE epsilon (about 0.008856) and kappa (about 903.3), written as exact ratios
     * in float division. Their product is 216 / 27 = 8. That matches 116 * cbrt(EPS) - 16 = 116 *
     * 6/29 - 16 = 8, the lightness where the linear and cube-root branches of the Lab and Luv
     * formulas meet.
     */
    public static final float EPS = 216f / 24389f;
    public static final float K = 24389f / 27f;

    // Reference White D50
    public static final float XR = 0.964221f;
    public static final float YR = 1.0f;
    public static final float ZR = 0.825211f;

    // Warning Dialog
    public static final String WARNING_DIALOG = "Warning!";
    public static final String WARNING_CLOSE = "Are you sure you want to discard changes?";
    public static final String WARNING_EXIT = "Are you sure you want to exit without saving changes?";
    /**
     * This shorter exit prompt leaves out the mention of unsaved changes that WARNING_EXIT
     * includes.
     */
    public static final String WARNING_EXIT1 = "Are you sure you want to exit?";
}
