package com.zalvalor.shadowimages.shadowpictures;

/**
 * Parses "startAfter,citizenId,maxCount,dailyLimit,interval,timeout,adType,adUnitId". Spaces are
 * stripped everywhere, and extra parts are ignored.
 */
public class AdConfig {
    long startAfter;
    long citizenId;
    long maxCount;
    long dailyLimit;
    long interval;
    long timeout;
    String adType;
    String adUnitId;

    public AdConfig(String config){
        String[] parts = config.split(",");
        // Parts 0 to 5 must all be numbers; otherwise every field falls back to its default.
        if(parts.length > 7 && (isNumeric(parts[0].replace(" ", "")) )  && (isNumeric(parts[1].replace(" ", "")) )  && (isNumeric(parts[2].replace(" ", "")) )   && (isNumeric(parts[3].replace(" ", ""))) && (isNumeric(parts[4].replace(" ", ""))) && (isNumeric(parts[5].replace(" ", "")))){
            startAfter = Long.parseLong(parts[0].replace(" ", ""));
            citizenId = Long.parseLong(parts[1].replace(" ", ""));
            maxCount = Long.parseLong(parts[2].replace(" ", ""));
            dailyLimit = Long.parseLong(parts[3].replace(" ", ""));
            interval=Long.parseLong(parts[4].replace(" ", ""));
            // Keeps shouldShow's modulo off zero. The fallback branch still sets interval 0.
            if(interval<1){
                interval=1;
            }
            timeout = Long.parseLong(parts[5].replace(" ", ""));
            adType = parts[6].replace(" ", "").toLowerCase();
            adUnitId = parts[7].replace(" ", "");
        }
        else {
            startAfter = 0;
            citizenId = 0;
            maxCount = 0;
            dailyLimit = 0;
            interval = 0;
            timeout = 0;
            adType = "";
            adUnitId = "";
        }
    }

    /**
     * Signs are accepted. Blank text and values beyond the long range are rejected.
     */
    public boolean isNumeric(String str){
        try  {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)  {
            return false;
        }
        return true;
    }
}
