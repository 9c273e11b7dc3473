/*
 * Builds the Swing screens of the program and keeps one shared main frame and one instance of each
 * settings controller, each created on first request and reused afterwards. create turns a
 * DosboxSettingsData tree into a tabbed pane in three levels: each group becomes a tab, each
 * section becomes a titled column inside that tab, and each item becomes a row panel whose widget
 * depends on the item type. Every item component built along the way is appended to the caller's
 * list, so its values can be read back later. Smaller helpers move a caret to a line, switch the
 * cursor, load the default icon and show localized error dialogs.
 */
package torrivia.jamyda.utils;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

import torrivia.jamyda.controller.BrowseAction;
import torrivia.jamyda.controller.CtrlAppSettings;
import torrivia.jamyda.controller.CtrlDosboxConfigurations;
import torrivia.jamyda.controller.CtrlDosboxSettings;
import torrivia.jamyda.controller.CtrlJamydaSettings;
import torrivia.jamyda.controller.ExceptionHandler;
import torrivia.jamyda.data.AppConstants;
import torrivia.jamyda.data.DosboxSettingsData;
import torrivia.jamyda.data.GroupData;
import torrivia.jamyda.data.ItemData;
import torrivia.jamyda.data.SectionData;
import torrivia.jamyda.gui.JamydaComponent;
import torrivia.jamyda.gui.MainFrame;
import torrivia.jamyda.interfaces.IItemType;

/**
 * This static class creates GUI objects.
 */
public class GUIFactory
{
  /**
   * Created by the first getMainFrame call; it also serves as the error dialog parent and as the
   * class used to locate icon resources.
   */
  private static MainFrame mainFrame;
  private static CtrlAppSettings ctrlAppSettings;
  private static CtrlDosboxSettings ctrlDosboxSettings;
  private static CtrlJamydaSettings ctrlJamydaSettings;
  private static CtrlDosboxConfigurations ctrlDosboxConfigurations;

  public static MainFrame getMainFrame()
  {
    if(mainFrame == null)
      mainFrame = new MainFrame();
    return mainFrame;
  }

  public static void gotoLine(JTextComponent component, int line)
  {
    Element root = component.getDocument().getDefaultRootElement();
    line = Math.max(line, 1);
    line = Math.min(line, root.getElementCount());
    component.setCaretPosition(root.getElement(line - 1).getStartOffset());
  }

  /**
   * Shows a hourglass icon as mouse icon.
   */
  public static void showWaitCursor(Component c)
  {
    if(c == null)
      return;
    c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  /**
   * Resets the cursor to the default.
   */
  public static void resetCursor(Component c)
  {
    if(c == null)
      return;
    // A null cursor makes the component show its parent's cursor again, which undoes
    // showWaitCursor.
    c.setCursor(null);
  }

  public static ImageIcon getDefaultAppIcon()
  {
    try
    {
      // The icon path is resolved against MainFrame's class, which creates the main frame if it
      // does not exist yet; any exception thrown while loading makes the method return null.
      return new ImageIcon(getMainFrame().getClass().getResource(AppConstants.DIR_ICONS_32x32 + "Rectangle_Green.png"));
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Returns the resource bundle of the program.
   * @return The resource bundle.
   */
  public static ResourceBundle getBundle()
  {
    return ResourceBundle.getBundle("torrivia.jamyda.i18n.jamyda");
  }

  /**
   * Creates a JTabbedPane from data in the given DosboxSettingsData structure.
   * @param data Structure with data.
   * @param jamydaCompList This list will be filled with items of type JamydaComponent
   * for later use.
   * @return A JTabbedPane.
   */
  public static JComponent create(DosboxSettingsData data, List<JamydaComponent> jamydaCompList)
  {
    // A throwaway list stands in for null so that createItemComp can always add to it; the caller
    // then gets no components back.
    if(jamydaCompList == null)
      jamydaCompList = new ArrayList<JamydaComponent>(0);
    try
    {
      // A null data tree returns null, and so does any exception after it is passed to
      // ExceptionHandler, so callers must handle a null result.
      if(data == null)
        return null;
      JTabbedPane tabbedPane = new JTabbedPane();
      int count = data.getGroupList().size();
      for(int i=0; i<count; i++)
      {
        JamydaComponent comp = createGroupComp(data.getGroupList().get(i), jamydaCompList);
        // Groups that yield no component get no tab; the tab title is the group's name.
        if(comp != null)
          tabbedPane.addTab(comp.getData().getName(), comp.getComponent());
      }
      return tabbedPane;
    }
    catch(Exception e)
    {
      ExceptionHandler.handleException(e);
    }
    return null;
  }

  /**
   * Creates a JComponent for the data of a group.
   * @param data Structure with group data.
   * @param jamydaCompList List that collects the created item components.
   * @return The created component.
   */
  private static JamydaComponent createGroupComp(GroupData data, List<JamydaComponent> jamydaCompList)
  {
    if(data == null)
      return null;

    FormLayout layout = new FormLayout();
    CellConstraints cc = new CellConstraints();
    JPanel panel = new JPanel(layout);
    // Three rows are set up, a growing row, a line gap and another growing row; sections are
    // placed only in row 1, side by side.
    layout.appendRow(new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1));
    layout.appendRow(FormFactory.LINE_GAP_ROWSPEC);
    layout.appendRow(new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1));
    // Starting at -1 means the first +2 lands on column 1, so sections occupy odd columns 1, 3, 5
    // and gap columns sit at 2 and 4.
    int column = -1;
    int row = 1;
    int count = data.getSectionList().size();
    for(int i=0; i<count; i++)
    {
      JamydaComponent comp = createSectionComp(data.getSectionList().get(i), jamydaCompList);
      if(comp == null)
        continue;
      layout.appendColumn(new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1));
      // The gap is decided by position in the data list, so a gap column follows whenever another
      // section comes later in that list.
      if(i+1<count)//not last column ? -> add gap
        layout.appendColumn(FormFactory.LABEL_COMPONENT_GAP_COLSPEC);
      column = column + 2;
      row = 1;
      panel.add(comp.getComponent(), cc.xy(column, row));
    }
    return new JamydaComponent(data, panel);
  }

  /**
   * Creates a JComponent for the data of a section.
   * @param data Structure with section data.
   * @param jamydaCompList List that collects the created item components.
   * @return The created component.
   */
  private static JamydaComponent createSectionComp(SectionData data, List<JamydaComponent> jamydaCompList)
  {
    if(data == null)
      return null;

    FormLayout layout = new FormLayout();
    CellConstraints cc = new CellConstraints();
    JPanel panel = new JPanel(layout);
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), data.getName()));
    layout.appendColumn(new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1));
    int count = data.getItemList().size();
    for(int i=0; i<count; i++)
    {
      ItemData itemData = data.getItemList().get(i);
      JamydaComponent comp = createItemComp(itemData, jamydaCompList);
      if(comp == null)
        continue;
      // Multiline items get a row with weight 1 so their text area can take extra height; other
      // items keep default height.
      if(itemData.getType() == IItemType.MULTILINE_TEXT)
        layout.appendRow(new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1));
      else
        layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
      if(i+1<count)//not last row ? -> add gap
        layout.appendRow(FormFactory.LINE_GAP_ROWSPEC);
      // Item i goes to row 1 + 2i; for example, the third item (i=2) lands in row 5, with gap rows
      // 2 and 4 above it.
      panel.add(comp.getComponent(), cc.xy(1, 1 + i * 2));
    }
    return new JamydaComponent(data, panel);
  }

  /**
   * Creates a JComponent for the data of an item.
   * @param data Structure with item data.
   * @param jamydaCompList List that the created component is added to.
   * @return The created component.
   */
  private static JamydaComponent createItemComp(ItemData data, List<JamydaComponent> jamydaCompList)
  {
    if(data == null)
      return null;

    // The layout starts empty and grows per type: column 1 holds the label or checkbox, column 2 a
    // gap, column 3 the value widget, and choice boxes or the browse button take further columns.
    FormLayout layout = new FormLayout("", "");
    CellConstraints cc = new CellConstraints();
    JPanel panel = new JPanel(layout);
    boolean isEditable = data.isEditable();
    // jComp pairs the item data with its panel; the setDataComponent calls below record which
    // widget holds the value.
    JamydaComponent jComp = new JamydaComponent(data, panel);

    if(data.getType() == IItemType.MULTILINE_TEXT)
      layout.appendRow(new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1));
    else
      layout.appendRow(FormFactory.DEFAULT_ROWSPEC);
    if(data.getType() == IItemType.BOOL)
    {
      JCheckBox chb = new JCheckBox(data.getName());
      chb.setEnabled(isEditable);
      chb.setSelected(DataUtils.getBoolean(data.getValue()));
      chb.setName(data.getName());
      jComp.setDataComponent(chb);
      layout.appendColumn(FormFactory.DEFAULT_COLSPEC);
      panel.add(chb, cc.xy(1, 1));
    }
    else
    {
      JLabel lb = new JLabel(data.getName());
      // The label is only disabled for non-editable items, which greys it out; the value widget
      // gets its own editable or enabled flag.
      lb.setEnabled(isEditable);
      layout.appendColumn(FormFactory.DEFAULT_COLSPEC);
      layout.appendColumn(FormFactory.LABEL_COMPONENT_GAP_COLSPEC);
      panel.add(lb, cc.xy(1, 1));
      if(data.getType() == IItemType.TEXT || data.getType() == IItemType.NUMBER)
      {
        JComponent comp = null;
        // A spinner is used only when the range is valid; with min 0 and max 0, for example, a
        // plain text field is shown instead.
        if(data.getType() == IItemType.NUMBER && data.getMinValue() < data.getMaxValue())
        {
          // -1 stays when parsing fails; with a range of 0..100, "abc" becomes -1 and is then
          // clamped to 0, and "250" is clamped to 100.
          int value = -1;
          try
          {
            value = Integer.parseInt(data.getValue());
          }
          catch(NumberFormatException e)
          {
          }
          // the model takes no value outside the range (nor the -1 of a blank value)
          value = Math.min(Math.max(value, data.getMinValue()), data.getMaxValue());
          SpinnerModel model = new SpinnerNumberModel(value, data.getMinValue(), data.getMaxValue(), 1);
          JSpinner spinner = new JSpinner(model);
          spinner.setEnabled(isEditable);
          spinner.setName(data.getName());
          comp = spinner;
        }
        else
        {
          JTextField tf = new JTextField(data.getValue());
          tf.setEditable(isEditable);
          tf.setName(data.getName());
          comp = tf;
        }
        jComp.setDataComponent(comp);
        layout.appendColumn(new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1));
        panel.add(comp, cc.xy(3, 1));
      }
      else if(data.getType() == IItemType.MULTILINE_TEXT)
      {
        JTextArea ta = new JTextArea(data.getValue());
        ta.setEditable(isEditable);
        ta.setName(data.getName());
        jComp.setDataComponent(ta);
        layout.appendColumn(new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1));
        panel.add(new JScrollPane(ta), cc.xy(3, 1));
      }
      else if(data.getType() == IItemType.CHOICE)
      {
        // Builds getChoices combo boxes that each list all allowed values; box i selects the i-th
        // stored value, or the last one if there are fewer, so three boxes with stored values a
        // and b show a, b, b.
        JComponent[] arrComp = new JComponent[data.getChoices()];
        String[] values = DataUtils.getValues(data.getValue());
        int count = data.getChoices();
        for(int i=0; i<count; i++)
        {
          JComboBox cmb = new JComboBox();
          cmb.setEditable(false);
          cmb.setEnabled(isEditable);
          cmb.setName(data.getName());
          int valueCount = data.getValues().size();
          for(int j=0; j<valueCount; j++)
            cmb.addItem(data.getValues().get(j));
          if(values != null && values.length > 0)
          {
            int valInd = Math.min(i, values.length - 1);
            cmb.setSelectedItem(values[valInd]);
          }
          arrComp[i] = cmb;
          layout.appendColumn(new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1));
          if(i+1<count)//not last column ? -> add gap
            layout.appendColumn(FormFactory.LABEL_COMPONENT_GAP_COLSPEC);
          // Box i sits in column 3 + 2i, with a gap column between each pair of boxes.
          panel.add(cmb, cc.xy(3 + i * 2, 1));
        }
        jComp.setDataComponents(arrComp);
      }
      else if(data.getType() == IItemType.FILE || data.getType() == IItemType.DIRECTORY)
      {
        JTextField tf = new JTextField(data.getValue());
        tf.setEditable(isEditable);
        tf.setName(data.getName());
        jComp.setDataComponent(tf);
        JButton btt = new JButton(new BrowseAction(data, tf));
        btt.setEnabled(isEditable);
        btt.setName(data.getName());
        layout.appendColumn(new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1));
        layout.appendColumn(FormFactory.LABEL_COMPONENT_GAP_COLSPEC);
        panel.add(tf, cc.xy(3, 1));
        // The button column is left-aligned with weight 0, so the text field in column 3 takes all
        // extra width and the button keeps its preferred size in column 5.
        layout.appendColumn(new ColumnSpec(ColumnSpec.LEFT, Sizes.DEFAULT, 0));
        panel.add(btt, cc.xy(5, 1));
      }
    }
    // Every non-null item is recorded, including types that match no branch and so show only a
    // label.
    jamydaCompList.add(jComp);
    return jComp;
  }

  /**
   * The argument is a bundle key, not message text; a missing key makes getString throw
   * MissingResourceException, and the dialog uses the main frame as its parent, creating it if
   * needed.
   */
  public static void showError(String i18nText)
  {
    String msg = getBundle().getString(i18nText);
    JOptionPane.showMessageDialog(getMainFrame(), msg, getBundle().getString("title.error"), JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Each controller getter creates its instance on the first call and returns that same instance
   * afterwards.
   */
  public static CtrlAppSettings getCtrlAppSettings()
  {
    if(ctrlAppSettings == null)
      ctrlAppSettings = new CtrlAppSettings();
    return ctrlAppSettings;
  }

  public static CtrlDosboxSettings getCtrlDosboxSettings()
  {
    if(ctrlDosboxSettings == null)
      ctrlDosboxSettings = new CtrlDosboxSettings();
    return ctrlDosboxSettings;
  }

  public static CtrlJamydaSettings getCtrlJamydaSettings()
  {
    if(ctrlJamydaSettings == null)
      ctrlJamydaSettings = new CtrlJamydaSettings();
    return ctrlJamydaSettings;
  }

  public static CtrlDosboxConfigurations getCtrlDosboxConfigurations()
  {
    if(ctrlDosboxConfigurations == null)
      ctrlDosboxConfigurations = new CtrlDosboxConfigurations();
    return ctrlDosboxConfigurations;
  }
}
