package torrivia.jamyda.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import torrivia.jamyda.controller.ExceptionHandler;
import torrivia.jamyda.utils.GUIFactory;

/**
 * This class just represents the data of the dosbox config. But it can also give the line of a variable's section.
 * Each variable and comment are saved with a trailing line break.
 * Variables are not splitted into name and value
 */
public class DosboxConfigData
{
    /** list of all sections found in the dosbox file */
    private List<DBSectionData> sectionList;

    /**
     * constructor
     * @param file the dosbox configuration file
     */
    public DosboxConfigData(File file)
    {
        if (file == null)
        {
            throw new IllegalArgumentException(GUIFactory.getBundle().getString("message.dosbox.config.file.invalid") + "null");
        }
        if (!load(file))
        {
            throw new IllegalArgumentException(GUIFactory.getBundle().getString("message.dosbox.config.file.invalid") + file.getAbsolutePath());
        }
    }

    /**
     * retrieves the first variable line starting with the given name and returns a line-number
     * behind the variables of its section.
     * @param variableName for which we search for the line number
     * @return line-number for the variable with the specified name. Otherwise -1 is returned.
     */
    public int getLineNumber(String variableName)
    {
        try
        {
            if (sectionList == null)
            {
                return -1;
            }

            int sectionCount = sectionList.size();
            for (int i = 0; i < sectionCount; i++)
            {
                DBSectionData data = sectionList.get(i);
                List<String> vList = data.getVariableList();

                int varCount = vList.size();
                for (int j = 0; j < varCount; j++)
                {
                    if (vList.get(j).startsWith(variableName))
                    {
                        return data.getLineNumber() +data.getCommentList().size()+ data.variableList.size() + 1 ;
                    }
                }
            }
        } catch (Exception e)
        {
            ExceptionHandler.handleException(e);
        }
        return -1;
    }

    /**
     * @return text of the dosbox config file
     */
    public String getText()
    {
        if (sectionList == null)
        {
            return null;
        }

        String text = "";
        int count = sectionList.size();
        for (int i = 0; i < count; i++)
        {
            DBSectionData data = sectionList.get(i);
            text += data.toString() + "\n";
        }
        return text;
    }

    /**
     * loads the dosbox configuration file into an internal object structure
     * @param file dosbox configuration
     * @return <code>true</code> if loading was successfull. Otherwise <code>false</code> is returned.
     */
    private boolean load(File file)
    {
        try
        {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            int lineNumber = 1;
            DBSectionData section = null;

            sectionList = new ArrayList<DBSectionData>();
            while ((line = in.readLine()) != null)
            {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]"))
                {
                    if (section != null)
                    {
                        sectionList.add(section);
                        lineNumber++;
                    }
                    line = line.substring(1, line.length() - 1);
                    section = new DBSectionData(line, lineNumber);
                    lineNumber++;
                } else if (section != null)
                {
                    if (line.startsWith("#"))
                    {
                        section.getCommentList().add(line + "\n");
                        lineNumber++;
                    } else if (line.length() > 0)
                    {
                        section.getVariableList().add(line + "\n");
                        lineNumber++;
                    }
                }
            }
            if (section != null && !sectionList.contains(section))
            {
                sectionList.add(section);
            }

            in.close();
            return true;
        } catch (Exception e)
        {
            ExceptionHandler.handleException(e);
            return false;
        }
    }

    /**
     * This class represents the data of a section in the dosbox configuration file
     */
    public class DBSectionData
    {
        private String sectionName;
        private List<String> commentList;
        private List<String> variableList;
        private int lineNumber;

        public DBSectionData(String sectionName, int lineNumber)
        {
            this.sectionName = sectionName;
            this.lineNumber = lineNumber;
        }

        @Override
        public String toString()
        {
            String commStr = "";
            int commentCount = getCommentList().size();
            for (int i = 0; i < commentCount; i++)
            {
                commStr += getCommentList().get(i);
            }
            String varStr = "";
            int varCount = getVariableList().size();
            for (int i = 0; i < varCount; i++)
            {
                varStr += getVariableList().get(i);
            }
            return "[" + getSectionName() + "]\n" + commStr + varStr;
        }

        /**
         * @return Returns the sectionName.
         */
        public String getSectionName()
        {
            return sectionName;
        }

        /**
         * @return Returns the commentList.
         */
        public List<String> getCommentList()
        {
            if (commentList == null)
            {
                commentList = new ArrayList<String>();
            }
            return commentList;
        }

        /**
         * @return Returns the variableList.
         */
        public List<String> getVariableList()
        {
            if (variableList == null)
            {
                variableList = new ArrayList<String>();
            }
            return variableList;
        }

        /**
         * @return Returns the lineNumber.
         */
        public int getLineNumber()
        {
            return lineNumber;
        }

    }

}
