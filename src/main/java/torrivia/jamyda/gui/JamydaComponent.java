/*
 * Links a data object to the component that displays it and to the input components whose values
 * saveData writes back. saveData acts only when input components are set and the data is an
 * ItemData. It then joins each component's value (text, spinner value, checkbox state or combo
 * selection) with commas and stores the result; for example, a field "640", a spinner at 480 and
 * an unchecked box give "640,480,false".
 */
package torrivia.jamyda.gui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import torrivia.jamyda.data.AbstractData;
import torrivia.jamyda.data.ItemData;

public class JamydaComponent
{
  private AbstractData data;
  private JComponent component;
  private JComponent[] dataComponents;

  public JamydaComponent(AbstractData data, JComponent component)
  {
    this.data = data;
    this.component = component;
  }

  public AbstractData getData()
  {
    return data;
  }

  public JComponent getComponent()
  {
    return component;
  }
  
  public void saveData()
  {
    if(getDataComponents() != null && data instanceof ItemData)
    {
      ItemData item = (ItemData)data;
      String value = "";
      int count = getDataComponents().length;
      
      for(int i = 0; i < count; i++)
      {
        // Components of any other type add nothing but still get their separator.
        JComponent part = getDataComponents()[i];
        
        if(part instanceof JTextComponent)
        {
          value += ((JTextComponent)part).getText();
        }
        else if(part instanceof JSpinner)
        {
          value += ((JSpinner)part).getValue().toString();
        }
        else if(part instanceof JCheckBox)
        {
          value += Boolean.toString(((JCheckBox)part).isSelected());
        }
        else if(part instanceof JComboBox)
        {
          Object selItem = ((JComboBox)part).getSelectedItem();
          
          // With no selection the part stays empty, so a field holding "a" followed by an empty
          // combo gives "a,".
          if(selItem != null)
          {
            value += selItem.toString();
          }
        }
        
        // separate the parts (an empty part keeps its place), no comma after the last part
        if(i + 1 < count)
        {
          value += ",";
        }
      }
      
      item.setValue(value);
    }
  }

  public JComponent[] getDataComponents()
  {
    return dataComponents;
  }

  public void setDataComponent(
      JComponent dataComponent)
  {
    // Wraps the single component in a one-element array so saveData handles both setters the same
    // way.
    this.dataComponents = new JComponent[] {dataComponent};
  }
  
  public void setDataComponents(
      JComponent[] dataComponents)
  {
    this.dataComponents = dataComponents;
  }
}
