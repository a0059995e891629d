/*
 * Displays a loaded image beside up to seven greyscale maps, each showing one colour component
 * from the RGB, HSI, Lab, YCbCr or Luv groups. Opening a file through the File menu loads the
 * image, grabs its pixels into an int array, and enables fifteen component check boxes and five
 * select/clear button pairs. Ticking a box converts every pixel to that component, packs it as a
 * grey ARGB value and places the result in the first free grid cell; unticking the box frees that
 * cell. The select and clear buttons work by clicking the boxes in code, so every change passes
 * through the same action handler. The static helpers at the end convert 8-bit RGB through XYZ to
 * Lab or Luv.
 */
package mahe.colorcomponentanalyser.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

/**
 * Serves as the listener for menus, buttons and check boxes and as the parent of its dialogs; the
 * window actually shown is the separate frame field, not this JFrame instance.
 */
class mainUI extends JFrame implements ActionListener, ChangeListener {
	JFrame frame;
    Container contentPane;
	MenuBar menubar;
	Menu mFile, mHelp;
	MenuItem mOpen, mClose, mExit, mHelpContents, mAbout;
	MenuItem[] FileMenu;
	/**
	 * originalImage holds the opened image; it is null before any image is opened and again after
	 * Close.
	 */
	Image originalImage, img;
    BufferedImage oriImage;
    Image gridImage;
	ImageIcon originalIcon;
	String filename;
	String imagePath;
	String helpPath;
	JFileChooser fileChooser;
    JLabel picLabel;
	/**
	 * Pixel size of the loaded image, also used as the row stride when grabbing and rebuilding
	 * pixels.
	 */
	int width, height;
    /**
     * r, g, b and p hold the current pixel while imageprocess walks the image and are overwritten
     * for every pixel.
     */
    int w, h, r, g, b, p;
	int data;
    int count;
	/**
	 * width * height; imageArray and every resultArray have this length.
	 */
	int OriginalImageSize;
	/**
	 * imageArray holds the original pixels as packed ARGB ints in row-major order and is filled by
	 * prepare; resultArray is allocated anew for each component image.
	 */
	int[] imageArray, resultArray;
    HelpUI helpContents;
    boolean selected;
    /**
     * Raised when a selection is refused because seven components are already shown, and lowered
     * whenever a cell is freed; while it is raised, the select buttons stop ticking further boxes.
     */
    boolean overflow = false;
    
    JPanel gridPanel;
    /**
     * Eight cells laid out 2 by 4: cell 0 shows the original image and cells 1 to 7 hold component
     * images. The parallel arrays below refer to the same cell at the same index.
     */
    JPanel grid1, grid2, grid3, grid4, grid5, grid6, grid7, grid8;
    JPanel[] grids;
    JLabel gridLabel1, gridLabel2, gridLabel3, gridLabel4, gridLabel5, gridLabel6, gridLabel7, gridLabel8;
    JLabel[] gridLabels;
    RefreshPanel newGrid1, newGrid2, newGrid3, newGrid4, newGrid5, newGrid6, newGrid7, newGrid8;
    RefreshPanel[] newGrids;
    JScrollPane gridScroll1, gridScroll2, gridScroll3, gridScroll4, gridScroll5, gridScroll6, gridScroll7, gridScroll8;
    JScrollPane[] gridScrolls;
    
    JPanel compPanel;
    JPanel comp1, comp2, comp3, comp4, comp5, comp6, comp7, comp8, comp9, comp10;
    JPanel[] comps;
    /**
     * Fifteen boxes in groups of three, in this order: 0-2 RGB, 3-5 HSI, 6-8 Lab, 9-11 YCbCr,
     * 12-14 Luv. A box's array index is the comp number passed to imageprocess.
     */
    JCheckBox rCheck, gCheck, bCheck, hCheck, sCheck, iCheck, lCheck, aCheck, b2Check, yCheck, cbCheck, crCheck, l2Check, uCheck, vCheck;
    JCheckBox[] compChecks;
    JLabel rLabel, gLabel, bLabel, hLabel, sLabel, iLabel, lLabel, aLabel, b2Label, yLabel, cbLabel, crLabel, l2Label, uLabel, vLabel, newLabel, originalLabel;
    JLabel[] compLabels;
    /**
     * selectButtons alternates select and clear for each group, so group k uses entries 2k and
     * 2k+1.
     */
    JButton selectRGB, selectHSI, selectLAB, selectYCbCr, selectLuv, clearRGB, clearHSI, clearLAB, clearYCbCr, clearLuv;
    JButton[] selectButtons;
    
    /**
     * Counts the cells among 1 to 7 that currently show a component; occupygrid and cleargrid keep
     * it between 0 and 7.
     */
    int compNumber = 0;
    
    JPanel optionPanel;
	/**
	 * Builds every widget, registers this object as the listener and lays out the image grid above
	 * the component panel in a maximised frame. Close, all boxes and all buttons start disabled
	 * until an image is opened.
	 */
	mainUI()
	  {
		frame = new JFrame(UI_Parameters.FRAME_NAME);
        
		menubar = new MenuBar();
		mFile = new Menu(UI_Parameters.MENU_FILE);
		mHelp = new Menu(UI_Parameters.MENU_HELP);

		mOpen = new MenuItem(UI_Parameters.MENU_ITEM_OPEN);
        mClose = new MenuItem(UI_Parameters.MENU_ITEM_CLOSE);
		mExit = new MenuItem(UI_Parameters.MENU_ITEM_EXIT);
        mHelpContents = new MenuItem(UI_Parameters.MENU_ITEM_HELP);
        mAbout = new MenuItem(UI_Parameters.MENU_ITEM_ABOUT);
        FileMenu = new MenuItem[] {mOpen, mClose, mExit};

        gridPanel = new JPanel(new GridLayout(2, 4));
        grid1 = new JPanel(new BorderLayout());
        grid2 = new JPanel(new BorderLayout());
        grid3 = new JPanel(new BorderLayout());
        grid4 = new JPanel(new BorderLayout());
        grid5 = new JPanel(new BorderLayout());
        grid6 = new JPanel(new BorderLayout());
        grid7 = new JPanel(new BorderLayout());
        grid8 = new JPanel(new BorderLayout());
        grids = new JPanel[] {grid1, grid2, grid3, grid4, grid5, grid6, grid7, grid8};
        
        newGrid1 = new RefreshPanel();
        newGrid2 = new RefreshPanel();
        newGrid3 = new RefreshPanel();
        newGrid4 = new RefreshPanel();
        newGrid5 = new RefreshPanel();
        newGrid6 = new RefreshPanel();
        newGrid7 = new RefreshPanel();
        newGrid8 = new RefreshPanel();
        newGrids = new RefreshPanel[] {newGrid1, newGrid2, newGrid3, newGrid4, newGrid5, newGrid6, newGrid7, newGrid8};
        
        gridScroll1 = new JScrollPane();
        gridScroll2 = new JScrollPane();
        gridScroll3 = new JScrollPane();
        gridScroll4 = new JScrollPane();
        gridScroll5 = new JScrollPane();
        gridScroll6 = new JScrollPane();
        gridScroll7 = new JScrollPane();
        gridScroll8 = new JScrollPane();
        gridScrolls = new JScrollPane[] {gridScroll1, gridScroll2, gridScroll3, gridScroll4, gridScroll5, gridScroll6, gridScroll7, gridScroll8};
        
        gridLabel1 = new JLabel("", JLabel.CENTER);
        gridLabel2 = new JLabel("", JLabel.CENTER);
        gridLabel3 = new JLabel("", JLabel.CENTER);
        gridLabel4 = new JLabel("", JLabel.CENTER);
        gridLabel5 = new JLabel("", JLabel.CENTER);
        gridLabel6 = new JLabel("", JLabel.CENTER);
        gridLabel7 = new JLabel("", JLabel.CENTER);
        gridLabel8 = new JLabel("", JLabel.CENTER);
        gridLabels = new JLabel[] {gridLabel1, gridLabel2, gridLabel3, gridLabel4, gridLabel5, gridLabel6, gridLabel7, gridLabel8};
        
        compPanel = new JPanel(new GridLayout(2, 5));
        comp1 = new JPanel(new FlowLayout());
        comp2 = new JPanel(new FlowLayout());
        comp3 = new JPanel(new FlowLayout());
        comp4 = new JPanel(new FlowLayout());
        comp5 = new JPanel(new FlowLayout());
        comp6 = new JPanel(new FlowLayout());
        comp7 = new JPanel(new FlowLayout());
        comp8 = new JPanel(new FlowLayout());
        comp9 = new JPanel(new FlowLayout());
        comp10 = new JPanel(new FlowLayout());
        comps = new JPanel[] {comp1, comp2, comp3, comp4, comp5, comp6, comp7, comp8, comp9, comp10};
        
        rLabel = new JLabel(UI_Parameters.R_LABEL);
        gLabel = new JLabel(UI_Parameters.G_LABEL);
        bLabel = new JLabel(UI_Parameters.B_LABEL);
        hLabel = new JLabel(UI_Parameters.H_LABEL);
        sLabel = new JLabel(UI_Parameters.S_LABEL);
        iLabel = new JLabel(UI_Parameters.I_LABEL);
        lLabel = new JLabel(UI_Parameters.L_LABEL);
        aLabel = new JLabel(UI_Parameters.A_LABEL);
        b2Label = new JLabel(UI_Parameters.B2_LABEL);
        yLabel = new JLabel(UI_Parameters.Y_LABEL);
        cbLabel = new JLabel(UI_Parameters.CB_LABEL);
        crLabel = new JLabel(UI_Parameters.CR_LABEL);
        l2Label = new JLabel(UI_Parameters.L2_LABEL);
        uLabel = new JLabel(UI_Parameters.U_LABEL);
        vLabel = new JLabel(UI_Parameters.V_LABEL);
        originalLabel = new JLabel(UI_Parameters.ORIGINAL_LABEL);
        newLabel = new JLabel(UI_Parameters.NEW_LABEL);
        compLabels = new JLabel[] {rLabel, gLabel, bLabel, hLabel, sLabel, iLabel, lLabel, aLabel, b2Label, yLabel, cbLabel, crLabel, l2Label, uLabel, vLabel};
        
        rCheck = new JCheckBox(rLabel.getText());
        gCheck = new JCheckBox(gLabel.getText());
        bCheck = new JCheckBox(bLabel.getText());
        hCheck = new JCheckBox(hLabel.getText());
        sCheck = new JCheckBox(sLabel.getText());
        iCheck = new JCheckBox(iLabel.getText());
        lCheck = new JCheckBox(lLabel.getText());
        aCheck = new JCheckBox(aLabel.getText());
        b2Check = new JCheckBox(b2Label.getText());
        yCheck = new JCheckBox(yLabel.getText());
        cbCheck = new JCheckBox(cbLabel.getText());
        crCheck = new JCheckBox(crLabel.getText());
        l2Check = new JCheckBox(l2Label.getText());
        uCheck = new JCheckBox(uLabel.getText());
        vCheck = new JCheckBox(vLabel.getText());
        compChecks = new JCheckBox[] {rCheck, gCheck, bCheck, hCheck, sCheck, iCheck, lCheck, aCheck, b2Check, yCheck, cbCheck, crCheck, l2Check, uCheck, vCheck};
        
        selectRGB = new JButton(UI_Parameters.RGB_SELECT_BUTTON);
        clearRGB = new JButton(UI_Parameters.RGB_CLEAR_BUTTON);
        selectHSI = new JButton(UI_Parameters.HSI_SELECT_BUTTON);
        clearHSI = new JButton(UI_Parameters.HSI_CLEAR_BUTTON);
        selectLAB = new JButton(UI_Parameters.LAB_SELECT_BUTTON);
        clearLAB = new JButton(UI_Parameters.LAB_CLEAR_BUTTON);
        selectYCbCr = new JButton(UI_Parameters.YCBCR_SELECT_BUTTON);
        clearYCbCr = new JButton(UI_Parameters.YCBCR_CLEAR_BUTTON);
        selectLuv = new JButton(UI_Parameters.LUV_SELECT_BUTTON);
        clearLuv = new JButton(UI_Parameters.LUV_CLEAR_BUTTON);
        selectButtons = new JButton[] {selectRGB, clearRGB, selectHSI, clearHSI, selectLAB, clearLAB, selectYCbCr, clearYCbCr, selectLuv, clearLuv};
        
		mHelp.add(mHelpContents); mHelp.add(mAbout);
        mHelpContents.addActionListener(this); mAbout.addActionListener(this);
		menubar.add(mFile); menubar.add(mHelp);
        mClose.setEnabled(false);
		// FileMenu holds exactly Open, Close and Exit, so x runs from 0 to 2.
		for(int x = 0; x <= 2; x++) {
			mFile.add(FileMenu[x]);
			FileMenu[x].addActionListener(this);
		}
        
        gridPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        for(int x =0; x <= 7; x++) {
            grids[x].add(gridScrolls[x], BorderLayout.CENTER);
            grids[x].add(gridLabels[x], BorderLayout.SOUTH, 0);
            // Only the first cell is labelled as the original. The other seven start with
            // newLabel's text, which occupygrid uses to recognise a free cell.
            if(x == 0)
                gridLabels[x].setText(originalLabel.getText());
            else
                gridLabels[x].setText(newLabel.getText());
            grids[x].setBorder(BorderFactory.createLineBorder(Color.BLACK));
            gridScrolls[x].setViewportView(newGrids[x]);
            gridPanel.add(grids[x]);
        }
        
        compPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        for(int x = 0; x <= 14; x++) {
            compChecks[x].addActionListener(this);
            compChecks[x].setEnabled(false);
            // x/3 sends boxes 0-2 to panel 0, 3-5 to panel 1 and so on up to panel 4, giving one
            // panel per colour space.
            comps[x/3].add(compChecks[x]);
            comps[x/3].setBorder(BorderFactory.createLineBorder(Color.BLACK));
            // Adding a panel that compPanel already contains moves it to the end; each panel's
            // last add comes after the previous panel's, so the final order is still 0 to 4.
            compPanel.add(comps[x/3]);
        }
        for(int x = 0; x <= 9; x++) {
            selectButtons[x].addActionListener(this);
            selectButtons[x].setEnabled(false);
            // x/2 + 5 puts each select/clear pair into panels 5 to 9. In the 2-by-5 layout this
            // places each pair of buttons directly below the boxes of its colour space.
            comps[x/2 + 5].add(selectButtons[x]);
            comps[x/2 + 5].setBorder(BorderFactory.createLineBorder(Color.BLACK));
            compPanel.add(comps[x/2 +5]);
        }
        
		frame.setExtendedState(MAXIMIZED_BOTH);
		frame.setVisible(true);
		frame.setMenuBar(menubar);
        
		contentPane = frame.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(gridPanel, BorderLayout.CENTER);
        contentPane.add(compPanel, BorderLayout.SOUTH);
}
  
 /**
  * Copies every pixel of originalImage into imageArray as default-model ARGB ints, row by row with
  * stride width; width and height must already be set to positive values. A null or interrupted
  * grab is only printed and is not reported to the user.
  */
 void prepare()
 {
	 	OriginalImageSize = width * height;
	    imageArray = new int[OriginalImageSize];
	    PixelGrabber OrPgrab = new PixelGrabber(originalImage, 0, 0, width, height, imageArray, 0, width);	 
	    try
	    {
	     OrPgrab.grabPixels();
	    }
	    catch (NullPointerException | InterruptedException e)
	    {
	     e.printStackTrace();
	    }
 }
 /**
  * One handler serves every source. A select or clear button causes doClick on boxes, and each
  * doClick re-enters this method with the box as source, which is what runs imageprocess.
  */
 @Override
 	public void actionPerformed(ActionEvent action) 
 	{		
        // Box x belongs to group x/3, whose select button is at 2*(x/3) and clear button at
        // 2*(x/3)+1; box 7, for example, answers to selectButtons[4] and [5]. With six components
        // shown, pressing select RGB ticks R, refuses G (raising overflow) and then skips B.
        for(int x = 0; x <= 14; x++) {
            if(((!overflow) & ((action.getSource()) == (selectButtons[2*(x/3)]) & !(compChecks[x].isSelected()))
               ) | ((action.getSource()) == (selectButtons[2*(x/3)+1]) & (compChecks[x].isSelected()))
              )
                compChecks[x].doClick();
            // The box's state has already flipped by the time its event arrives, so isSelected
            // gives the new state.
            if((action.getSource()) == (compChecks[x])) {
                imageprocess(x, compChecks[x].isSelected());
            }
        }
        
         // Each doClick on a ticked box runs cleargrid through this handler, so the component
         // cells are emptied before the boxes are disabled.
         if((action.getSource()) == (mClose))
         {
        	 mOpen.setEnabled(true); mClose.setEnabled(false);
             for(int x = 0; x <= 14; x++) {
                 if(compChecks[x].isSelected())
                     compChecks[x].doClick();
                 compChecks[x].setEnabled(false);
             }
             for(int x = 0; x <= 9; x++) {
                 selectButtons[x].setEnabled(false);
             }
             originalImage = null;
             newGrid1.image = (originalImage);
             newGrid1.repaint();
             gridScroll1.setViewportView(newGrid1);
         }
        if((action.getSource()) == (mHelpContents)){
           helpContents = new HelpUI(UI_Parameters.HELP_CONTENTS_TITLE, UI_Parameters.HELP_CONTENTS_PATH);
        }
	  	if((action.getSource()) == (mAbout)) 
	  		{AboutDialog ad=new AboutDialog();ad.setSize(600, 300);ad.setVisible(true);}
	  	// Exit and Open form one if/else-if chain, separate from the Close, Help and About checks
	  	// above.
	  	if((action.getSource()) == (mExit))
	  		{
	  		 int dialogButton1 = JOptionPane.YES_NO_OPTION;
	  		 int dialogResult1 = JOptionPane.showConfirmDialog (null, UI_Parameters.WARNING_EXIT1, UI_Parameters.WARNING_DIALOG, dialogButton1);
	  			if(dialogResult1 == JOptionPane.YES_OPTION)
	  				{
	  					System.exit(0);
	  				}
	  			}
	  	else if((action.getSource()) == (mOpen))
	  		{
	  		try
	  			{
                fileChooser = new JFileChooser();
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                // The description lists lower-case extensions, but accept takes suffixes written
                // either all in lower case or all in upper case, so a name ending in Jpg is
                // hidden. Directories are accepted so the user can move between folders.
                fileChooser.setFileFilter(new FileFilter() {
                    public String getDescription() {
                        String[] supportedFormats = { "jpg", "gif", "png" };
                        StringBuffer buffer = new StringBuffer();
                        int length = supportedFormats.length;
                        int count = 0;
                        for (String format : supportedFormats) {
                            buffer.append("." + format);
                            // Adds a separator after every format except the last, giving ".jpg,
                            // .gif, .png".
                            if (++count < length)
                                buffer.append(", ");
                            }
                        return buffer.toString();
                        }
                    public boolean accept(File file) {
                                        String[] supportedFormats = { "JPG", "jpg", "JPEG", "jpeg", "GIF", "gif", "PNG", "png" };
                                        boolean isImageFile = false;
                                        if (file.isDirectory()) {
                                             isImageFile = true;
                                             return isImageFile;
                                             }
                                        for (String format : supportedFormats) {
                                             if (file.getName().endsWith(format)) {
                                                  isImageFile = true;
                                                  break;
                                                  }
                                             }
                                        return isImageFile;
                                                  }
                                   });

		        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) 
	        	 {
                    mOpen.setEnabled(false);mClose.setEnabled(true);
                    // x and x+5 together cover indexes 0-4 and 5-9, so all ten buttons are
                    // enabled.
                    for(int x = 0; x <= 4; x++) {
                        selectButtons[x].setEnabled(true);
                        selectButtons[x+5].setEnabled(true);
                    }
	        		 File selectedFile = fileChooser.getSelectedFile();
		             filename = selectedFile.getAbsolutePath();
		             imagePath = (selectedFile.getParent());
		             // ImageIcon finishes loading before it returns, so the size read below is
		             // known. If loading failed, getWidth and getHeight report -1 and the check
		             // below leads to the error path.
		             originalIcon = new ImageIcon(filename);
					 originalImage=null;
		             originalImage = originalIcon.getImage();
		             newGrid1.image = (originalImage);
		             newGrid1.repaint();
		             gridScroll1.setViewportView(newGrid1);
                     for(int x = 0; x<= 14; x++) {
                         compChecks[x].setEnabled(true);
                     }
		             width=(originalImage.getWidth(null));                           
		             height=(originalImage.getHeight(null));                         
		             // A zero or negative size means the file could not be decoded; throwing jumps
		             // to the shared catch, which shows the unsupported-format message.
		             if(width>0 && height>0)
		             	{
		            	 prepare();
		             	}
		             else
		            	 throw (new Exception());   	
	        	 }
                 
	  		}	        	
	        catch (Exception e) 
	        {
	        	// Reverses the enabling done above: Open is turned back on, and Close, all buttons
	        	// and all boxes are turned off.
	        	JOptionPane.showMessageDialog(this, UI_Parameters.ERROR_UNSUPPORTED_FORMAT);
	            mOpen.setEnabled(true);mClose.setEnabled(false);     
                for(int x = 0; x <= 4; x++) {
                      selectButtons[x].setEnabled(false);
                      selectButtons[x+5].setEnabled(false);
                }   
                for(int x = 0; x<= 14; x++) {
                    compChecks[x].setEnabled(false);
                }
	            e.printStackTrace();
	        }
		}
	}
    
    /**
     * Puts a finished component image into the first cell whose label still reads as free and
     * names the cell after the component. When seven components already fill cells 1 to 7, the box
     * is unticked through setSelected, which fires no action event, so cleargrid does not run and
     * overflow is raised instead.
     */
    private void occupygrid(Image gridImage, int comp) {
        if(compNumber==7) {
            compChecks[comp].setSelected(false);
            JOptionPane.showMessageDialog(this, UI_Parameters.ERROR_MAXIMUM_SELECTIONS);
            overflow = true;
            return;
        }
        else {
            int x = 0;
            while(x <= 7) {
                // == compares String references. It matches because each free label was given the
                // very String object that newLabel.getText() returns.
                if(gridLabels[x].getText() == newLabel.getText()) {
                    compNumber++;
                    gridLabels[x].setText(compLabels[comp].getText());
                    newGrids[x].image = (gridImage);
                    newGrids[x].repaint();
                    gridScrolls[x].setViewportView(newGrids[x]);
                    break;
                }
                x++;
            }
        }
    }
    
    /**
     * Finds the cell named after the component, marks it free again and drops its image. Lowering
     * overflow here lets the select buttons tick boxes again; if no cell carries that name,
     * nothing changes.
     */
    private void cleargrid(int comp) {
        int x = 0;
        while(x <= 7) {
            if(gridLabels[x].getText() == compLabels[comp].getText()) {
                gridLabels[x].setText(newLabel.getText());
                compNumber--;
                newGrids[x].image = null;
                newGrids[x].repaint();
                gridScrolls[x].setViewportView(newGrids[x]);
                overflow = false;
                break;
            }
            x++;
        }
    }
    
    /**
     * Builds a grey image of one component (comp is the box index) from imageArray and hands it to
     * occupygrid, or, when selected is false, only frees that component's cell. Each case maps its
     * component onto about 0..255, because the packing below uses one byte per channel.
     */
    private void imageprocess(int comp, boolean selected) {
        try
        {
            resultArray = new int[OriginalImageSize];
            if(selected == Boolean.TRUE)
            {
                for(int x = 0;x<OriginalImageSize;x++)
                {
                    p = imageArray[x];
                    // Default-model pixels are laid out as 0xAARRGGBB, so shifting by 16, 8 and 0
                    // and masking isolates each channel; 0xFF336699, for example, gives r=0x33,
                    // g=0x66 and b=0x99.
                    r = (0xff & (p >> 16));
                    g= (0xff & (p >> 8));
                    b= (0xff & p);
                    data = 0;
                    switch(comp) {
                        case 0: data = r; break;
                        case 1: data = g; break;
                        case 2: data = b; break;
                        // RGBtoHSB returns hue, saturation and brightness in 0..1. Multiplying by
                        // 255 and adding 0.5 before truncating rounds to the nearest value, so
                        // pure green, whose hue is 1/3, gives 85.
                        case 3: data = (int)((Color.RGBtoHSB(r, g, b, null))[0]*255f + 0.5); break;
                        case 4: data = (int)((Color.RGBtoHSB(r, g, b, null))[1]*255f + 0.5); break;
                        case 5: data = (int)((Color.RGBtoHSB(r, g, b, null))[2]*255f + 0.5); break;
                        // Lab L runs from 0 to 100 and is stretched by 255/100. The a and b values
                        // are offset by 128, plus 0.5 for rounding, so a neutral colour with a = b
                        // = 0 maps to 128.
                        case 6: data = (int)((RGBtoLAB(r, g, b))[0]*255/100 + 0.5); break;
                        case 7: data = (int)((RGBtoLAB(r, g, b))[1] + 128.5); break;
                        case 8: data = (int)((RGBtoLAB(r, g, b))[2] + 128.5); break;
                        // The luma weights sum to 1, so a grey pixel keeps about its own level;
                        // the cast truncates rather than rounds.
                        case 9: data = (int)(0.299*r + 0.587*g + 0.114*b); break;
                        // For white the Cb weights sum to 0, so it gives 128. The sums run from
                        // -127.5 to 127.5, so adding 128 keeps data within 0..255.
                        case 10: data = (int)(-0.16874*r - 0.33126*g + 0.5*b + 128); break;
                        // For pure red this gives 0.5*255 + 128 = 255.5, which truncates to 255.
                        case 11: data = (int)(0.5*r - 0.41869*g - 0.08131*b + 128); break;
                        // RGBtoLuv already scales its results to the byte range, so only rounding
                        // happens here.
                        case 12: data = (int)((RGBtoLuv(r, g, b))[0] + 0.5); break;
                        case 13: data = (int)((RGBtoLuv(r, g, b))[1] + 0.5); break;
                        case 14: data = (int)((RGBtoLuv(r, g, b))[2] + 0.5); break;
                    }
                    // Copies the byte into red, green and blue with full alpha to make an opaque
                    // grey pixel; data 128, for example, becomes 0xFF808080.
                    resultArray[x] = (255 << 24) | (data << 16) | (data << 8) | data;
                }
                // width serves as both the image width and the scan size, because the pixels are
                // stored row-major with no padding.
                gridImage = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, resultArray, 0, width));
                occupygrid(gridImage, comp);
            }
            else {
                cleargrid(comp);
            }
        }  
	    catch (NullPointerException e) {
	    	e.printStackTrace();
	    }
    }
 
	public static void main(String args[]) 
	{
         // Start the GUI
		 new mainUI();
	}

	/**
	 * Required by ChangeListener; the shown code registers nothing for change events, and this
	 * method does nothing.
	 */
	public void stateChanged(ChangeEvent arg0) {
	}
    
    
    
    /**
     * whitePoint is the reference white in XYZ, scaled so that Y = 100, and XYZtoLAB and XYZtoLuv
     * both normalise by it. The rows of M give X, Y and Z from linear RGB scaled to 0..100. Its
     * row sums are 95.05, 100 and 108.9, which are the XYZ values white produces.
     */
    public static double[] whitePoint = {95.0429, 100, 108.89};
    public static double[][] M = {{0.4124, 0.3576, 0.1805}, {0.2126, 0.7152, 0.0722}, {0.0193, 0.1192, 0.9505}};
    
    /**
     * Lab is computed in two steps, RGB to XYZ and then XYZ to Lab, with L in 0..100.
     */
    public static double[] RGBtoLAB(int R, int G, int B)
    {
        double[] xyz = RGBtoXYZ(R, G, B);
        return XYZtoLAB(xyz[0],xyz[1],xyz[2]);
    }
    
    /**
     * Normalises each channel to 0..1, undoes the sRGB gamma curve, scales to 0..100 and
     * multiplies by M. A channel of 255 becomes 1.0 and then 100, while 10 falls on the linear
     * segment, giving 10/255/12.92 ≈ 0.00304; white therefore yields Y = 100.
     */
    public static double[] RGBtoXYZ(int R, int G, int B)
	{
        double[] result = new double[3];
        
        double r = R/255.0;
        double g = G/255.0;
        double b = B/255.0;
        
        if (r <= 0.04045)
            r = r/12.92;
        else
            r = Math.pow(((r + 0.055)/1.055),2.4);
        if (g <= 0.04045)
            g = g/12.92;
        else
            g = Math.pow(((g + 0.055)/1.055),2.4);
        if (b <= 0.04045)
            b = b/12.92;
        else
            b = Math.pow(((b + 0.055)/1.055),2.4);
        r = r * 100;
        g = g * 100;
        b = b * 100;
        
        result[0] = ( r * M[0][0]) + (g * M[0][1]) + (b * M[0][2]);
        result[1] = ( r * M[1][0] ) + ( g * M[1][1]) + (b * M[1][2]);
        result[2] = ( r * M[2][0] ) + ( g * M[2][1]) + (b * M[2][2]);
        System.out.println(result[1]);
        return result;
	}
    
    public static double[] XYZtoLAB(double X, double Y, double Z)
    {
        // Dividing by the white point brings white to about 1 on each axis.
        double x = X/whitePoint[0];
        double y = Y/whitePoint[1];
        double z = Z/whitePoint[2];
        
        // Above the threshold the cube root applies; below it the linear segment 7.787t + 16/116
        // is used. At t = 0 that segment gives 16/116, so black gets L = 116*16/116 - 16 = 0.
        if ( x > 0.008856 )
            x = Math.pow(x, (double)1/3);
        else
            x = (7.787 * x) + 16.0/116;
        if ( y > 0.008856 )
            y = Math.pow(y, (double)1/3);
        else
            y = (7.787 * y) + 16.0/116;
        if ( z > 0.008856 )
            z = Math.pow(z, (double)1/3) ;
        else
            z = (7.787 * z) + 16.0/116;
        
       double[] result = new double[3];
        
        // a compares x with y and b compares y with z, so any colour whose normalised x, y and z
        // are equal gets a = b = 0.
        result[0] = (116 * y) - 16;
        result[1] = 500 * (x - y);
        result[2] = 200 * (y - z);
        
        return result;
    }
    
    /**
     * Luv is computed in two steps, RGB to XYZ and then XYZ to Luv, with the results already
     * scaled for display.
     */
    public static double[] RGBtoLuv(int R, int G, int B)
    {
        double[] xyz = RGBtoXYZ(R, G, B);
        return XYZtoLuv(xyz[0],xyz[1],xyz[2]);
    }
    
    public static double[] XYZtoLuv(double X, double Y, double Z)
    {
        double[] result = new double[3];
        
        double ReferenceX = whitePoint[0];
        double ReferenceY = whitePoint[1];
        double ReferenceZ = whitePoint[2];
        
        // For black, X, Y and Z are all 0, so these divisions give NaN. The NaN carries into u and
        // v, and the int cast in imageprocess turns it into 0.
        double var_U = ( 4 * X ) / ( X + ( 15 * Y ) + ( 3 * Z ) );
        double var_V = ( 9 * Y ) / ( X + ( 15 * Y ) + ( 3 * Z ) );
        double var_Y =  Y / 100;
        if ( var_Y > 0.008856 )var_Y = Math.pow( var_Y, ((double)1/3) );
        else
            var_Y = ( 7.787 * var_Y ) + ( 16.0/116 );
        
        // Chromaticity of the reference white, which is the same on every call.
        double ref_U = ( 4 * ReferenceX ) / ( ReferenceX + ( 15 * ReferenceY ) + ( 3 * ReferenceZ ) );
        double ref_V = ( 9 * ReferenceY ) / ( ReferenceX + ( 15 * ReferenceY ) + ( 3 * ReferenceZ ) );

        var_Y = ( 116 * var_Y ) - 16;

        // L, u and v are shifted and scaled into the 0..255 grey range
        result[0] = 2.55 * var_Y;
        // The offsets 134 and 140 and the divisors 354 and 262 map u from -134..220 and v from
        // -140..122 onto 0..255; for example, u = -134 gives 0 and u = 220 gives 255.
        result[1] = 255.0/354 * (13 * var_Y * (var_U - ref_U) + 134);
        result[2] = 255.0/262 * (13 * var_Y * (var_V - ref_V) + 140);
        return result;
    }
}
