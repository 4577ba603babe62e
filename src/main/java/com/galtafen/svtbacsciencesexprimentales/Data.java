/*
 * Carries the user's recorded picks and the shuffled question arrays from the quiz to the
 * correction screen as one Serializable extra.
 */
package com.galtafen.svtbacsciencesexprimentales;

import java.io.Serializable;

public class Data implements Serializable {
    private boolean[][] myRep;
    private String[][] array;

    public Data(boolean[][] myRep,String[][] array){
        this.myRep=myRep;
        this.array=array;
    }
    public boolean[][] getMyRep() {
        return myRep;
    }
    public String[][] getArray() {
        return array;
    }

}
