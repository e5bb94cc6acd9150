/*
 * Writes one diary row for a department and user, then returns its id by reading back the highest
 * ID that department and user have. Quotes in the description are doubled and dashes in the date
 * become dots before the insert.
 */
package brivotro;

import quettainstitute.Database;

public class Diary_Tool {
    private int id=-1;
    private Database dbl = null;
    public Diary_Tool(Database dbl){
        this.dbl = dbl;
    }
    /**
     * recend ID
     * @return as is
     */
    public int getID(){
        return id;
    }
    public int submit(int department, boolean outward, String description, int admin, String dated){
        // Prints the current call stack to standard error on every call.
        Thread.dumpStack();
        int tr = -1;
        if (dbl.exicuteQury("INSERT INTO DIARY (DEPARTMENT, OUTWARD,DESCRIPTION,CREATED_BY,CREATION_DATE) values ("
                + department + "," + outward + ",'" + description.replace("'", "''") + "'," + admin + ",'"+dated.replaceAll("-", ".")+"')")) {
            try {
                // tr stays -1 when the insert fails or the read-back throws.
                tr = (int)dbl.get("SELECT MAX(ID) FROM DIARY WHERE DEPARTMENT="+department+" AND CREATED_BY ="+admin);
            } catch (Exception e) {}
        }
        return tr;
    }
    
}
