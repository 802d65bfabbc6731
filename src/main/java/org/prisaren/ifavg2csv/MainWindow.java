/*
 * Builds and runs a single fixed-size Swing window. The window collects a folder of .txt data
 * files, labelling and normalization settings and a session name, then hands them to a
 * DataCruncher that reads the files and writes several .csv outputs. The constructor lays out the
 * widgets, groups the radio buttons and disables everything except Choose Dir and Done. It then
 * attaches one listener per control. Choosing a directory loads its listing and unlocks the
 * settings; Process copies the session name and starting RA into the cruncher and runs its read,
 * normalize and write steps as one short-circuiting chain; Clear returns the window to its first
 * state. The listeners share directoryToProcess, sessionName and dataCruncher, and the enable
 * helpers switch each group of widgets together.
 */
package org.prisaren.ifavg2csv;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.StyleContext;

/**
 * The frame is the application's only window; constructing it is all the setup needed, because the
 * constructor both shows it and wires every control.
 */
public class MainWindow
    extends JFrame
{
    /**
     * Holds the fully qualified class name, "org.prisaren.ifavg2csv.MainWindow".
     */
    public static final String TAG = MainWindow.class.getName();

    //  swing GUI objects
    private JPanel     mainJPanel;
    private JLabel     directoryLabel;
    private JLabel     txtFileCountLabel;
    private JLabel     outfileLabel;
    private JButton    chooseDirButton;
    private JButton    clearDirButton;
    private JButton    processFilesButton;
    private JButton    doneButton;
    /**
     * Read-only and unfocusable, so its text changes only through the chooser and Clear handlers.
     */
    private JTextField directoryTextField;
    private JTextField txtFileCountTextField;
    /**
     * Editable by the user; every edit is copied into sessionName by the document listener
     * registered in the constructor.
     */
    private JTextField sessionNameTextField;
    private JLabel     correctionLabel;
    private JPanel     correctionJPanel;
    /**
     * The only widget the drift-correction enable helper touches; it is created non-editable and
     * unfocusable, so enabling it changes its look, not what can be typed.
     */
    private JTextField bdcCenterFreqTextField;

    /**
     * Its text is passed to the cruncher's RA calculator on Process and whenever an RA format
     * button is clicked.
     */
    private JFormattedTextField raStartTextField;
    private JPanel         fftBinButtonPanel;
    private ButtonGroup    fftBinsButtonGroup;
    private JRadioButton   frequenciesRadioButton;
    private JRadioButton   velocitiesRadioButton;
    /**
     * Hidden in the layout, so it cannot be clicked even while enabled.
     */
    private JRadioButton   wavelengthsRadioButton;
    private JPanel         fftButtonPanel;
    private ButtonGroup    fftsButtonGroup;
    private JRadioButton   raRadioButton;
    private JRadioButton   secondsRadioButton;
    private JRadioButton   indexRadioButton;
    private JPanel         raRadioButtonPanel;
    private ButtonGroup    raButtonGroup;
    private JRadioButton   raHrMinSecRadioButton;
    private JRadioButton   raHrDecimalRadioButton;
    private JRadioButton   raDegreesRadioButton;
    private JLabel         versionLabel;
    /**
     * Holds a percentage; the value reaches the cruncher only when Enter is pressed in the field.
     */
    private JFormattedTextField csn_LOW_TextField;
    private JFormattedTextField csn_HIGH_TextField;

    //  app variables
    private String         directoryToProcess;
    /**
     * Stem for the output file names, kept equal to the session name field's text by its document
     * listener.
     */
    private String         sessionName;
    /**
     * The same object serves every run; Clear calls its clearSelectedDirectory instead of creating
     * a new one.
     */
    private DataCruncher   dataCruncher;

    /**
     * Toggles only the center-frequency field; because that field is non-editable and
     * non-focusable, this changes its appearance only.
     */
    private void setBackgroundDriftCorrectionWidgetsEnabled( boolean isEnabled )
    {
        bdcCenterFreqTextField.setEnabled( isEnabled );
    }

    /**
     * Switches the bin-label and label-type buttons as one group; the hidden wavelengths button is
     * toggled as well but stays invisible.
     */
    private void setRowAndColumnLabelsButtonsEnabled( boolean isEnabled )
    {
        frequenciesRadioButton.setEnabled( isEnabled );
        velocitiesRadioButton.setEnabled( isEnabled );
        wavelengthsRadioButton.setEnabled( isEnabled );

        raRadioButton.setEnabled( isEnabled );
        secondsRadioButton.setEnabled( isEnabled );
        indexRadioButton.setEnabled( isEnabled );
    }

    /**
     * The starting RA field and its three format buttons switch together; every caller passes true
     * only while RA labels are selected.
     */
    private void setStartingRaWidgetsEnabled( boolean isEnabled )
    {
        raStartTextField.setEnabled( isEnabled );
        raHrMinSecRadioButton.setEnabled( isEnabled );
        raHrDecimalRadioButton.setEnabled( isEnabled );
        raDegreesRadioButton.setEnabled( isEnabled );
    }

    /**
     * Session name, Process and Clear become usable only after a directory has been chosen, and
     * Clear turns them off again.
     */
    private void setProcessingWidgetsEnabled( boolean isEnabled )
    {
        sessionNameTextField.setEnabled( isEnabled );
        processFilesButton.setEnabled( isEnabled );
        clearDirButton.setEnabled( isEnabled );
    }

    /**
     * Constructing the window is enough, since the constructor makes it visible and registers
     * every listener.
     */
    public static void main( String[] args )
    {
        new MainWindow();
    }

    public MainWindow()
    {
        // Must run first: it creates every widget field, and each later statement in the
        // constructor dereferences them.
        $$$setupUI$$$();

        setContentPane( mainJPanel );
        setTitle( "Convert IF_Avg -> .csv" );
        versionLabel.setText( "ver. ja_ap_24nov24_0630" );
        versionLabel.setForeground( Color.gray );

        setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        // 600 by 600 matches the panel's fixed minimum, preferred and maximum sizes, and resizing
        // is turned off so the grid never stretches.
        setSize( 600, 600 );
        setResizable( false );
        // A null reference component centers the frame on the screen.
        setLocationRelativeTo( null );
        setVisible( true );

        dataCruncher = new DataCruncher();
        
        // Inside the anonymous listeners, this names the listener, so the frame is captured here
        // to serve as the file chooser's parent.
        final MainWindow mainWindowRef = this;
        
        //  grouping the FFT bin value labels radio buttons
        fftBinsButtonGroup = new ButtonGroup();
        fftBinsButtonGroup.add( frequenciesRadioButton );
        fftBinsButtonGroup.add( velocitiesRadioButton );
        fftBinsButtonGroup.add( wavelengthsRadioButton );
        // setSelected fires no ActionEvent, and the listeners are not attached yet, so this sets
        // only the visible choice; the cruncher's bin label type changes only when a button is
        // clicked.
        frequenciesRadioButton.setSelected( true );
        
        //  grouping the FFT labels radio buttons
        fftsButtonGroup = new ButtonGroup();
        fftsButtonGroup.add( raRadioButton );
        fftsButtonGroup.add( secondsRadioButton );
        fftsButtonGroup.add( indexRadioButton );
        // As with the bin labels, the cruncher is not told about this default; RA stays selected
        // while the starting RA widgets remain disabled until a directory is chosen.
        raRadioButton.setSelected( true );
        
        //  initialize disabled UI widgets for requesting directory to work with
        setBackgroundDriftCorrectionWidgetsEnabled( false );
        setRowAndColumnLabelsButtonsEnabled( false );
        
        //  initial RA format
        dataCruncher.rightAscensionCalculator.setRaFormat( RaFormatEnum.RA_FORMAT_HHMMSS );
        raStartTextField.setText( dataCruncher.rightAscensionCalculator.getInitialRaFormattedString() );
        
        //  grouping the starting RA DISPLAY format radio buttons
        raButtonGroup = new ButtonGroup();
        raButtonGroup.add( raHrMinSecRadioButton );
        raButtonGroup.add( raHrDecimalRadioButton );
        raButtonGroup.add( raDegreesRadioButton );
        raHrMinSecRadioButton.setSelected( true );

        setStartingRaWidgetsEnabled( false );
        setProcessingWidgetsEnabled( false );
        
        // Only these two controls are live at start; every other control waits for a directory.
        chooseDirButton.setEnabled( true );
        doneButton.setEnabled( true );
        
        
        /*  pop a file chooser dialog to get a directory from the user
         */
        chooseDirButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {
                // This button is disabled while the chooser is open. On approval, Clear becomes
                // the way back to it; when the dialog is not approved it is enabled again.
                chooseDirButton.setEnabled( false );

                JFileChooser jfileChooser = new JFileChooser();
                // Files can be selected too; if one is approved, its path is stored as the
                // directory path and its name becomes the session name.
                jfileChooser.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
                // Limits the listed files to the .txt extension; directories still show, so the
                // user can navigate into them.
                FileNameExtensionFilter filter = new FileNameExtensionFilter( "Text Files", "txt" );
                jfileChooser.setFileFilter( filter );

                // showOpenDialog blocks this handler until the dialog closes; cancel and error
                // both return values other than APPROVE_OPTION and take the else branch.
                int returnVal = jfileChooser.showOpenDialog( mainWindowRef );
                if ( returnVal == JFileChooser.APPROVE_OPTION )
                {
                    directoryToProcess = jfileChooser.getSelectedFile().getAbsolutePath();
                    System.out.println( "You chose to open this directory: '" + directoryToProcess + "'" );
                    directoryTextField.setText( directoryToProcess );

                    // The listing is loaded before the count is shown because getNumFFTFiles
                    // reports on it; a count of 0 still unlocks the settings, and Process then
                    // ends in its error message.
                    dataCruncher.loadDirectoryListing( directoryToProcess );
                    // Concatenation with the empty string turns the int count into text, for
                    // example 12 becomes "12".
                    txtFileCountTextField.setText( "" + dataCruncher.getNumFFTFiles() );
                    
                    //  enable background drift correction UI buttons
                    setBackgroundDriftCorrectionWidgetsEnabled( true );
                    
                    //  enable FFT bin labels UI buttons
                    setRowAndColumnLabelsButtonsEnabled( true );
                    
                    //  enable starting RA UI widgets, only for RA labels as the label-type listeners do
                    setStartingRaWidgetsEnabled( raRadioButton.isSelected() );
                    
                    //  enable the buttons needed to do the processing thing
                    setProcessingWidgetsEnabled( true );
                    
                    //  session name is the name of the directory holding the data files
                    sessionName = directoryToProcess.substring( directoryToProcess.lastIndexOf( File.separator ) + 1 );
                    // Setting the text fires the document listener, which writes the same value
                    // back into sessionName.
                    sessionNameTextField.setText( sessionName );
                }
                else
                {
                    chooseDirButton.setEnabled( true );
                }
            }
        } );

        
        clearDirButton.addActionListener( new ActionListener() {
            // Returns the window to its start-up state: only Choose Dir and Done are enabled, and
            // every directory-derived text is blanked.
            public void actionPerformed( ActionEvent e )
            {
                chooseDirButton.setEnabled( true );
                
                //  clear the UI buttons to hide/lock them
                clearDirButton.setEnabled( false );
                setBackgroundDriftCorrectionWidgetsEnabled( false );
                setRowAndColumnLabelsButtonsEnabled( false );
                setStartingRaWidgetsEnabled( false );
                setProcessingWidgetsEnabled( false );
                doneButton.setEnabled( true );
                
                //  clear the directory related UI items
                directoryToProcess = null;
                directoryTextField.setText( "" );
                // Keeps the cruncher in step with the blanked fields, so its file count no longer
                // reflects the old directory.
                dataCruncher.clearSelectedDirectory();
                txtFileCountTextField.setText( "" );
                // The chooser handler does not refill this field, so after Clear and a new choice
                // it stays empty until a starting RA is typed.
                raStartTextField.setText( "" );
                // Setting the field to empty also fires removeUpdate, which reads the same empty
                // text back into sessionName.
                sessionName = "";
                sessionNameTextField.setText( sessionName );
            }
        } );

        
        /*  set all parameters from GUI, then process the data files in the chosen directory
         */
        processFilesButton.addActionListener( new ActionListener() {
            // Steps run in a set order: session settings go into the cruncher, the controls are
            // locked, the pipeline runs, and the controls are unlocked whatever the outcome.
            public void actionPerformed( ActionEvent e )
            {
                //  give dataCruncher session meta-data
                dataCruncher.rightAscensionCalculator.setInitialRaFromString( raStartTextField.getText() );
                // All four outputs receive the same session stem.
                dataCruncher.setRawDataOutfileName( sessionName );
                dataCruncher.setCorrectionsOutfileName( sessionName );
                dataCruncher.setCorrectedDataOutfileName( sessionName );
                dataCruncher.setMxb_CorrectedDataOutfileName( sessionName );
                
                //  lock UI
                chooseDirButton.setEnabled( false );
                clearDirButton.setEnabled( false );
                setBackgroundDriftCorrectionWidgetsEnabled( false );
                setRowAndColumnLabelsButtonsEnabled( false );
                setStartingRaWidgetsEnabled( false );
                setProcessingWidgetsEnabled( false );
                doneButton.setEnabled( false );

                //  get FFT info and process all the FFT data in the directory; with no .txt files
                //  there is nothing to read and this ends in the error message
                if ( dataCruncher.getNumFFTFiles() > 0
                    && dataCruncher.getFFTsInfo()
                    && dataCruncher.loadRawData()
                    && dataCruncher.backgroundSquaredNormalization()
                    && dataCruncher.convertToScaledDB()
                   )
                {
                    // The writes are chained the same way, in the order raw, corrections,
                    // corrected, then Mxb corrected; if the corrections write returns false,
                    // neither later file is written.
                    if (  dataCruncher.writeRawDataToOutfile( false ) && 
                          dataCruncher.writeCorrectionsToOutfile() &&
                          dataCruncher.writeCorrectedDataToOutfile( false ) &&
                          dataCruncher.writeMxb_CorrectedDataToOutfile( false )
                       )
                    {
                        System.out.println( "Wrote out .csv files" );
                        // Reached only when all four writes returned true.
                        JOptionPane.showMessageDialog( mainJPanel, "RAW DRIFT 1PT MXB >> .CSV  SUCCESSFUL" );
                    }
                    else
                    {
                        System.out.println( "ERROR writing out .csv files" );
                        // Any one failed write lands here, and the message does not say which one
                        // failed.
                        JOptionPane.showMessageDialog( mainJPanel, "ERROR writing out .csv files" );
                    }
                    
                }
                else
                {
                    System.out.println( "ERROR processing data files" );
                    // Covers both an empty directory and any failed read or processing step; the
                    // two cases are not told apart.
                    JOptionPane.showMessageDialog( mainJPanel, "ERROR processing data files" );
                }

                //  restore UI for next round
                chooseDirButton.setEnabled( true );
                clearDirButton.setEnabled( true );
                setBackgroundDriftCorrectionWidgetsEnabled( true );
                setRowAndColumnLabelsButtonsEnabled( true );
                // Keeps the rule that the starting RA widgets are live only while RA labels are
                // selected.
                if ( raRadioButton.isSelected() )
                {
                    setStartingRaWidgetsEnabled( true );
                }
                setProcessingWidgetsEnabled( true );
                doneButton.setEnabled( true );
            }
        } );

        
        /*  exit the application
         */
        doneButton.addActionListener( new ActionListener()
        {
            // Ends the JVM with status 0, the same result as closing the window under
            // EXIT_ON_CLOSE.
            public void actionPerformed( ActionEvent e )
            {
                System.out.println( "Exiting..." );
                System.exit( 0 );
            }
        } );

        
        /*  catch selected value for FFT bin labels
         */
        frequenciesRadioButton.addActionListener( new ActionListener()
        {
            // Each bin-label button tells the cruncher its type only when it is clicked; the
            // start-up selection never calls these listeners.
            public void actionPerformed( ActionEvent e )
            {
                dataCruncher.setFftBinLabelType( FftBinLabelTypeEnum.FFT_BIN_LABEL_TYPE_FREQUENCY );
            }
        } );
        velocitiesRadioButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                dataCruncher.setFftBinLabelType( FftBinLabelTypeEnum.FFT_BIN_LABEL_TYPE_VELOCITY );
            }
        } );
        wavelengthsRadioButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                dataCruncher.setFftBinLabelType( FftBinLabelTypeEnum.FFT_BIN_LABEL_TYPE_WAVELENGTH );
            }
        } );
        
        
        /*  catch selected format for FFT labels
         */
        raRadioButton.addActionListener( new ActionListener()
        {
            // Besides setting the label type, each of these three listeners decides whether the
            // starting RA inputs apply; only RA labels use them.
            public void actionPerformed( ActionEvent e )
            {
                dataCruncher.setFftLabelType( FftLabelTypeEnum.FFT_LABEL_TYPE_RA );
                setStartingRaWidgetsEnabled( true );
            }
        } );
        secondsRadioButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                dataCruncher.setFftLabelType( FftLabelTypeEnum.FFT_LABEL_TYPE_SECONDS );
                setStartingRaWidgetsEnabled( false );
            }
        } );
        indexRadioButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                dataCruncher.setFftLabelType( FftLabelTypeEnum.FFT_LABEL_TYPE_INDEX );
                setStartingRaWidgetsEnabled( false );
            }
        } );
        
        
        /*  set initial RA format
         */
        raHrMinSecRadioButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                // The field text is handed to the calculator while the previous format is still
                // set; only afterwards is the format changed and the field refilled with the
                // calculator's formatted string for the new format.
                dataCruncher.rightAscensionCalculator.setInitialRaFromString( raStartTextField.getText() );
                dataCruncher.rightAscensionCalculator.setRaFormat( RaFormatEnum.RA_FORMAT_HHMMSS );
                raStartTextField.setText( dataCruncher.rightAscensionCalculator.getInitialRaFormattedString() );
            }
        } );
        raHrDecimalRadioButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                // Same three-step order as the HH:MM:SS button, ending in decimal hours.
                dataCruncher.rightAscensionCalculator.setInitialRaFromString( raStartTextField.getText() );
                dataCruncher.rightAscensionCalculator.setRaFormat( RaFormatEnum.RA_FORMAT_HH_DECIMAL );
                raStartTextField.setText( dataCruncher.rightAscensionCalculator.getInitialRaFormattedString() );
            }
        } );
        raDegreesRadioButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                // Same order again, ending in decimal degrees.
                dataCruncher.rightAscensionCalculator.setInitialRaFromString( raStartTextField.getText() );
                dataCruncher.rightAscensionCalculator.setRaFormat( RaFormatEnum.RA_FORMAT_DEG_DECIMAL );
                raStartTextField.setText( dataCruncher.rightAscensionCalculator.getInitialRaFormattedString() );
            }
        } );

        /*  session name
         */
        sessionNameTextField.getDocument().addDocumentListener( new DocumentListener()
        {
            @Override public void removeUpdate( DocumentEvent arg0 )
            {
                sessionName = sessionNameTextField.getText();
                System.out.println( "Session name: " + sessionName );
            }

            @Override public void insertUpdate( DocumentEvent arg0 )
            {
                sessionName = sessionNameTextField.getText();
                System.out.println( "Session name: " + sessionName );
            }
            
            // A plain text field's document does not normally report attribute changes, but the
            // handling is identical to the other two events.
            @Override public void changedUpdate( DocumentEvent arg0 )
            {
                sessionName = sessionNameTextField.getText();
                System.out.println( "Session name: " + sessionName );
            }
        } );
        
        
        /*  CSN LOW VALUE
         */
        csn_LOW_TextField.addActionListener( new ActionListener()
        {
            // Fires on Enter, not on each keystroke, so a typed value reaches the cruncher only
            // once it is confirmed; the initial "6" reaches it only then as well.
            @Override public void actionPerformed( ActionEvent e )
            {
                // parseDouble throws NumberFormatException for empty or non-numeric text, before
                // either cruncher field is changed; no range check is made here.
                dataCruncher.CSNlow_percent = Double.parseDouble( csn_LOW_TextField.getText() );
                // The percentage is kept and also turned into a fraction, so 6 becomes 0.06.
                dataCruncher.csn_low = dataCruncher.CSNlow_percent / 100.0;
            }
        } );

        
        /*  CSN HIGH VALUE
         */
        csn_HIGH_TextField.addActionListener( new ActionListener()
        {
            @Override public void actionPerformed( ActionEvent e )
            {
                // Works like the low field: "90" sets CSNhigh_percent to 90.0 and csn_high to 0.9,
                // only after Enter, and bad text throws before either field changes.
                dataCruncher.CSNhigh_percent = Double.parseDouble( csn_HIGH_TextField.getText() );
                dataCruncher.csn_high = dataCruncher.CSNhigh_percent / 100.0;
            }
        } );

    }
    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Every widget is placed on a 19-row, 4-column grid; GridConstraints take row, column, row
        // span and column span first, so the directory field at (1, 0, 2, 4) covers rows 1 and 2
        // across all four columns.
        mainJPanel = new JPanel();
        // The -1 gap values select the layout's default spacing.
        mainJPanel.setLayout(new GridLayoutManager(19, 4, new Insets(10, 10, 10, 10), -1, -1, false, false));
        mainJPanel.setBackground(new Color(-9079393));
        // Size -1 keeps the current size, so only the style changes to bold.
        Font mainJPanelFont = this.$$$getFont$$$(null, Font.BOLD, -1, mainJPanel.getFont());
        if (mainJPanelFont != null) mainJPanel.setFont(mainJPanelFont);
        // Minimum, maximum and preferred sizes are all 600 by 600, so the panel always fills the
        // fixed-size frame exactly.
        mainJPanel.setMaximumSize(new Dimension(600, 600));
        mainJPanel.setMinimumSize(new Dimension(600, 600));
        mainJPanel.setPreferredSize(new Dimension(600, 600));
        mainJPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        chooseDirButton = new JButton();
        chooseDirButton.setActionCommand("Choose Directory");
        chooseDirButton.setHorizontalTextPosition(0);
        chooseDirButton.setText("Choose Dir");
        chooseDirButton.setToolTipText("Select a directory containing IF_Avg files to process.");
        // Row 3 holds Choose Dir in column 2 and Clear in column 3.
        mainJPanel.add(chooseDirButton, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        directoryTextField = new JTextField();
        directoryTextField.setColumns(0);
        // The path comes only from the chooser, so the field is read-only.
        directoryTextField.setEditable(false);
        directoryTextField.setEnabled(true);
        directoryTextField.setFocusable(false);
        directoryTextField.setMargin(new Insets(2, 6, 2, 6));
        directoryTextField.setText("");
        directoryTextField.setToolTipText("This is the directory where the IF_Avg data files can be found.");
        mainJPanel.add(directoryTextField, new GridConstraints(1, 0, 2, 4, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        clearDirButton = new JButton();
        clearDirButton.setHorizontalTextPosition(0);
        clearDirButton.setText("Clear");
        clearDirButton.setToolTipText("Clear the directory window.");
        mainJPanel.add(clearDirButton, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        txtFileCountTextField = new JTextField();
        txtFileCountTextField.setEditable(false);
        txtFileCountTextField.setFocusable(false);
        txtFileCountTextField.setToolTipText("This displays the number of IF_Avg data files found.");
        mainJPanel.add(txtFileCountTextField, new GridConstraints(5, 0, 1, 4, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        txtFileCountLabel = new JLabel();
        Font txtFileCountLabelFont = this.$$$getFont$$$(null, Font.BOLD | Font.ITALIC, -1, txtFileCountLabel.getFont());
        if (txtFileCountLabelFont != null) txtFileCountLabel.setFont(txtFileCountLabelFont);
        txtFileCountLabel.setHorizontalAlignment(2);
        txtFileCountLabel.setHorizontalTextPosition(2);
        txtFileCountLabel.setText("#Of .txt Files");
        txtFileCountLabel.setToolTipText("This displays the number of IF_Avg data files found.");
        // Rows 4 and 5 hold the file-count caption and its read-only value.
        mainJPanel.add(txtFileCountLabel, new GridConstraints(4, 0, 1, 4, GridConstraints.ANCHOR_SOUTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        sessionNameTextField = new JTextField();
        sessionNameTextField.setEditable(true);
        sessionNameTextField.setFocusable(true);
        sessionNameTextField.setText("");
        sessionNameTextField.setToolTipText("This will be the stem for the names of the various .csv files");
        // Row 17, directly under its caption in row 16.
        mainJPanel.add(sessionNameTextField, new GridConstraints(17, 0, 1, 4, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        raStartTextField = new JFormattedTextField();
        raStartTextField.setText("");
        raStartTextField.setToolTipText("This is the RA (right ascension) value for the first IF_Avg file.");
        // Row 13, with a preferred width of 150 and the default height; its caption is in row 12
        // and its format buttons are in row 14.
        mainJPanel.add(raStartTextField, new GridConstraints(13, 0, 1, 4, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label1 = new JLabel();
        Font label1Font = this.$$$getFont$$$(null, Font.BOLD | Font.ITALIC, -1, label1.getFont());
        if (label1Font != null) label1.setFont(label1Font);
        label1.setText("Starting RA");
        label1.setToolTipText("This is the RA (right ascension) value for the first IF_Avg file.");
        mainJPanel.add(label1, new GridConstraints(12, 0, 1, 4, GridConstraints.ANCHOR_SOUTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        directoryLabel = new JLabel();
        directoryLabel.setAlignmentY(0.5f);
        Font directoryLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, directoryLabel.getFont());
        if (directoryLabelFont != null) directoryLabel.setFont(directoryLabelFont);
        directoryLabel.setHorizontalAlignment(2);
        directoryLabel.setHorizontalTextPosition(2);
        directoryLabel.setText("Directory");
        directoryLabel.setToolTipText("This is the directory where the IF_Avg data files can be found.");
        mainJPanel.add(directoryLabel, new GridConstraints(0, 0, 1, 4, GridConstraints.ANCHOR_SOUTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        processFilesButton = new JButton();
        processFilesButton.setContentAreaFilled(true);
        processFilesButton.setHorizontalTextPosition(0);
        processFilesButton.setText("Process");
        processFilesButton.setToolTipText("Process all the IF_Avg data files in the selected directory and write out .csv files containing the data.");
        mainJPanel.add(processFilesButton, new GridConstraints(18, 2, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        outfileLabel = new JLabel();
        outfileLabel.setEnabled(true);
        Font outfileLabelFont = this.$$$getFont$$$(null, Font.BOLD | Font.ITALIC, -1, outfileLabel.getFont());
        if (outfileLabelFont != null) outfileLabel.setFont(outfileLabelFont);
        outfileLabel.setHorizontalAlignment(2);
        outfileLabel.setHorizontalTextPosition(2);
        outfileLabel.setText("Session Name");
        outfileLabel.setToolTipText("This will be the stem for the names of the various .csv files");
        mainJPanel.add(outfileLabel, new GridConstraints(16, 0, 1, 4, GridConstraints.ANCHOR_SOUTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        fftBinButtonPanel = new JPanel();
        // Three rows and one column, one bin-label button per row.
        fftBinButtonPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainJPanel.add(fftBinButtonPanel, new GridConstraints(11, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        frequenciesRadioButton = new JRadioButton();
        frequenciesRadioButton.setAlignmentX(0.5f);
        frequenciesRadioButton.setHorizontalAlignment(10);
        frequenciesRadioButton.setText("Frequencies");
        frequenciesRadioButton.setToolTipText("Frequencies");
        fftBinButtonPanel.add(frequenciesRadioButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, new Dimension(100, -1), 0, false));
        velocitiesRadioButton = new JRadioButton();
        velocitiesRadioButton.setAlignmentX(0.5f);
        velocitiesRadioButton.setHorizontalAlignment(10);
        velocitiesRadioButton.setText("Velocities");
        velocitiesRadioButton.setToolTipText("Frequencies");
        fftBinButtonPanel.add(velocitiesRadioButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, new Dimension(100, -1), 0, false));
        wavelengthsRadioButton = new JRadioButton();
        wavelengthsRadioButton.setText("Wavelengths");
        // Hidden, so only two bin-label choices are offered even though this button is grouped and
        // wired like the others.
        wavelengthsRadioButton.setVisible(false);
        fftBinButtonPanel.add(wavelengthsRadioButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label2 = new JLabel();
        Font label2Font = this.$$$getFont$$$(null, Font.BOLD | Font.ITALIC, -1, label2.getFont());
        if (label2Font != null) label2.setFont(label2Font);
        label2.setText("Row and Column Labels");
        mainJPanel.add(label2, new GridConstraints(10, 0, 1, 4, GridConstraints.ANCHOR_SOUTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        doneButton = new JButton();
        doneButton.setActionCommand("Done");
        doneButton.setHorizontalTextPosition(0);
        doneButton.setText("Done");
        doneButton.setToolTipText("Exit the application");
        // Row 18, column 3, beside Process in column 2; it is the only component given an indent
        // of 1.
        mainJPanel.add(doneButton, new GridConstraints(18, 3, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
        fftButtonPanel = new JPanel();
        fftButtonPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // The label-type buttons sit in row 11, column 1, next to the bin-label panel in column 0.
        mainJPanel.add(fftButtonPanel, new GridConstraints(11, 1, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        raRadioButton = new JRadioButton();
        raRadioButton.setText("RA");
        fftButtonPanel.add(raRadioButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        secondsRadioButton = new JRadioButton();
        secondsRadioButton.setText("Seconds");
        fftButtonPanel.add(secondsRadioButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        indexRadioButton = new JRadioButton();
        indexRadioButton.setText("Indexes");
        fftButtonPanel.add(indexRadioButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        raRadioButtonPanel = new JPanel();
        raRadioButtonPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Row 14, directly below the starting RA field.
        mainJPanel.add(raRadioButtonPanel, new GridConstraints(14, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        raHrMinSecRadioButton = new JRadioButton();
        raHrMinSecRadioButton.setText("HH:MM:SS");
        raHrMinSecRadioButton.setToolTipText("Enter the RA in hours:minutes:seconds format.");
        raRadioButtonPanel.add(raHrMinSecRadioButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        raHrDecimalRadioButton = new JRadioButton();
        raHrDecimalRadioButton.setText("HH.hhhh");
        raHrDecimalRadioButton.setToolTipText("Enter the RA in hours followed by a decimal, if any.");
        raRadioButtonPanel.add(raHrDecimalRadioButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        raDegreesRadioButton = new JRadioButton();
        raDegreesRadioButton.setText("Degrees");
        raDegreesRadioButton.setToolTipText("Enter the RA in degrees followed by a decimal, if any.");
        raRadioButtonPanel.add(raDegreesRadioButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        // Minimum, preferred and maximum heights are all 20, giving a fixed 20-pixel gap in row
        // 15; horizontal policy 1 is CAN_SHRINK.
        mainJPanel.add(spacer1, new GridConstraints(15, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, new Dimension(-1, 20), new Dimension(-1, 20), new Dimension(-1, 20), 0, false));
        versionLabel = new JLabel();
        versionLabel.setBackground(new Color(-14211250));
        versionLabel.setEnabled(false);
        // The named font is used only if it can display 'a' and '1'; otherwise the label keeps its
        // current family, in bold 12 point.
        Font versionLabelFont = this.$$$getFont$$$("Adobe Gothic Std B", Font.BOLD, 12, versionLabel.getFont());
        if (versionLabelFont != null) versionLabel.setFont(versionLabelFont);
        versionLabel.setForeground(new Color(-722689));
        // Placeholder text only; the constructor replaces it, and its gray foreground overrides
        // the color set here.
        versionLabel.setText("Label");
        // Row 18, column 0, sharing the bottom row with Process and Done.
        mainJPanel.add(versionLabel, new GridConstraints(18, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        correctionJPanel = new JPanel();
        correctionJPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Row 8 holds the low CSN field in this panel in column 0, the center-frequency field in
        // column 1, and the high CSN field in column 2.
        mainJPanel.add(correctionJPanel, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        csn_LOW_TextField = new JFormattedTextField();
        csn_LOW_TextField.setBackground(new Color(-7501665));
        Font csn_LOW_TextFieldFont = this.$$$getFont$$$(null, Font.BOLD, 14, csn_LOW_TextField.getFont());
        if (csn_LOW_TextFieldFont != null) csn_LOW_TextField.setFont(csn_LOW_TextFieldFont);
        csn_LOW_TextField.setHorizontalAlignment(0);
        // This is only the initial text; it reaches the cruncher only when Enter is pressed in the
        // field.
        csn_LOW_TextField.setText("6");
        csn_LOW_TextField.setToolTipText("select LOW ColdSkyNormalization %");
        correctionJPanel.add(csn_LOW_TextField, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null, 0, false));
        correctionLabel = new JLabel();
        Font correctionLabelFont = this.$$$getFont$$$(null, Font.BOLD | Font.ITALIC, -1, correctionLabel.getFont());
        if (correctionLabelFont != null) correctionLabel.setFont(correctionLabelFont);
        // The ranges in this caption are display text only; neither CSN listener checks them.
        correctionLabel.setText("CSN Low  5% to 25%            -   Cold Sky Normalization  -             CSN High  80% to 95%");
        correctionLabel.setToolTipText("This is for setting the center %  for calculating the background drift correction (it should be centered on cold sky)");
        mainJPanel.add(correctionLabel, new GridConstraints(7, 0, 1, 4, GridConstraints.ANCHOR_SOUTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        bdcCenterFreqTextField = new JTextField();
        bdcCenterFreqTextField.setBackground(new Color(-8086026));
        bdcCenterFreqTextField.setEditable(false);
        bdcCenterFreqTextField.setEnabled(false);
        bdcCenterFreqTextField.setFocusable(false);
        bdcCenterFreqTextField.setForeground(new Color(-8086026));
        bdcCenterFreqTextField.setToolTipText("Selected center frequency");
        mainJPanel.add(bdcCenterFreqTextField, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final Spacer spacer2 = new Spacer();
        // Vertical policy 6 is CAN_GROW plus WANT_GROW, so this row-6 spacer and the row-9 spacer
        // below it take up spare height around the CSN row.
        mainJPanel.add(spacer2, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null, 0, false));
        final Spacer spacer3 = new Spacer();
        mainJPanel.add(spacer3, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null, 0, false));
        csn_HIGH_TextField = new JFormattedTextField();
        csn_HIGH_TextField.setBackground(new Color(-7501665));
        Font csn_HIGH_TextFieldFont = this.$$$getFont$$$(null, Font.BOLD, 14, csn_HIGH_TextField.getFont());
        if (csn_HIGH_TextFieldFont != null) csn_HIGH_TextField.setFont(csn_HIGH_TextFieldFont);
        csn_HIGH_TextField.setHorizontalAlignment(0);
        // Initial text only, applied to the cruncher on Enter, like the low field.
        csn_HIGH_TextField.setText("90");
        mainJPanel.add(csn_HIGH_TextField, new GridConstraints(8, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null, 0, false));
    }

    /** @noinspection ALL */
    private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
        // With no base font there is nothing to derive from; every caller checks for null and then
        // leaves the component's font unchanged.
        if (currentFont == null) return null;
        String resultName;
        if (fontName == null) {
            resultName = currentFont.getName();
        } else {
            // A requested family is kept only if a 10-point plain test font of that name can
            // display both 'a' and '1'; otherwise the current family is used.
            Font testFont = new Font(fontName, Font.PLAIN, 10);
            if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
                resultName = fontName;
            } else {
                resultName = currentFont.getName();
            }
        }
        // A negative style or size means the current one is kept: style BOLD with size -1 on a
        // 12-point font gives a bold 12-point font.
        Font font = new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
        boolean isMac = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("mac");
        // On macOS a plain Font of the family is built; elsewhere StyleContext.getFont is used,
        // which can return a font with fallback glyphs.
        Font fontWithFallback = isMac ? new Font(font.getFamily(), font.getStyle(), font.getSize()) : new StyleContext().getFont(font.getFamily(), font.getStyle(), font.getSize());
        // FontUIResource marks the font as supplied by the look and feel, so a later look-and-feel
        // update may replace it.
        return fontWithFallback instanceof FontUIResource ? fontWithFallback : new FontUIResource(fontWithFallback);
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {return mainJPanel;}

}
