/*
 * Mutable data holder with five long and twelve String fields, all public and with no behavior, so
 * callers read and write them directly.
 */
package com.zalvalor.shadowimages.shadowpictures;

public class weblog {
    /**
     * Fields that are never assigned keep Java defaults: zero for the longs and null for the
     * Strings.
     */
    public long absorbing;
    public long freelists;
    public long mattresses;
    public long mobility;
    public long uttal;
    public String compensate;
    public String everett;
    public String jensen11;
    public String jensen12;
    public String jensen21;
    public String jensen22;
    public String jensen31;
    public String jensen32;
    public String jensen41;
    public String jensen42;
    public String fully;

    public String namespace;
}
