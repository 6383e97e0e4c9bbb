/*
 * Wraps a single seekType string; toString prints it inside ClassPojo brackets, with an unset
 * value shown as null.
 */
package com.calsalor.models.harman.tuner;

public class StatusUpdate
{
    private String seekType;

    public String getSeekType ()
    {
        return seekType;
    }

    public void setSeekType (String seekType)
    {
        this.seekType = seekType;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [seekType = "+seekType+"]";
    }
}
