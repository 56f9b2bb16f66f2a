package com.pelnerio.wallpaper.galaxy.nebula.space;

/**
 * Parses eight comma separated fields. split drops trailing empty strings, so "1,2,3,4,5,6,7,"
 * yields seven parts and all defaults.
 */
public class kennedy {
    long scenario,fewer,snacks,currently,shubhang,sambit;
    String stud,bride;
    public kennedy(String input) {
        // Treating the input string as comma separated values.
        String[] parts = input.split(",");
        // Fewer than eight values leaves everything at its default
        if(parts.length > 7){
            if(!isNumeric(parts[0].replace(" ","")) || !isNumeric(parts[1].replace(" ",""))
                    || !isNumeric(parts[2].replace(" ",""))||
                    !isNumeric(parts[3].replace(" ","")) || !isNumeric(parts[4].replace(" ",""))
                    || !isNumeric(parts[5].replace(" ",""))){
                scenario=0;fewer=0;snacks=0;currently=0;shubhang=0;sambit=0;
                stud="";bride="";
            }else{
                // Spaces are stripped from every field, so " 12 " parses as 12.
                scenario=Long.parseLong(parts[0].replace(" ",""));
                fewer=Long.parseLong(parts[1].replace(" ",""));
                snacks=Long.parseLong(parts[2].replace(" ",""));
                currently=Long.parseLong(parts[3].replace(" ",""));
                shubhang=Long.parseLong(parts[4].replace(" ",""));
                // Keeps shubhang at least 1, so 0 or -5 becomes 1.
                if(shubhang<1){
                    shubhang=1;
                }
                sambit=Long.parseLong(parts[5].replace(" ",""));
                stud=parts[6].replace(" ","").toLowerCase();
                bride=parts[7].replace(" ","");
            }
        }else{
            scenario=0;fewer=0;snacks=0;currently=0;shubhang=0;sambit=0;
            stud="";bride="";
        }
    }
    /**
     * Signed values within long range count as numeric. Empty or overflowing text gives false.
     */
    public boolean isNumeric(String str){
        try {
            Long.parseLong(str);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
