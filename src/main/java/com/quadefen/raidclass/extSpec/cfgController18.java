package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.util.extMath;

/**
 * <p>This Object used to retrieve Name, Vendor, Model, ID and Maximum length
 * of Password, product ID, vendor, ID</p>
 * <p>
 *
 */
public class cfgController18 extends extSpecObject{

    String name=null;
    String logo=null;
    String vendor=null;
    String model=null;
    byte [] uniqueId=null;
    int totalNameLen;
    int maxNameLen;
    int currentNameLen;
    int nameOffset;
    int maxPasswdLen;
    int maxLogoLen;
    int logoOffset;
    int maxVNameLen;
    int vNameOffset;
    int maxModelLen;
    int modelOffset;
    int maxIdLen;
    int idOffset;

    /**
     * use to Jave parser Pattern
     */
    static final int FD_TOTAL           = 4;    // integer
    /**
     * Field codes are single bits starting at 1<<2 (FD_TOTAL is 4), so none equals 1 or 2, the
     * codes of the cmd and status rows. In every pattern here, rows marked 0 or 2 in the second
     * column reach the int setter, 1 the byte setter, 3 the byte-array setter and 5 the long
     * setter.
     */
    static final int FD_MAXNAME         = (1<<3);  // integer
    static final int FD_CURRENTNAMELEN  = (1<<4);
    static final int FD_NAMEOFFSET      = (1<<5);
    static final int FD_MAXPASSWDLEN    = (1<<6);

    static final int FD_MAXLOGOLEN	= (1<<7);
    static final int FD_LOGOOFFSET = (1<<8);
    static final int FD_MAXVNAMELEN = (1<<9);
    static final int FD_VNAMEOFFSET = (1<<10);
    static final int FD_MAXMODELLEN = (1<<11);
    static final int FD_MODELOFFSET = (1<<12);
    static final int FD_MAXIDLEN = (1<<13);
    static final int FD_IDOFFSET = (1<<14);



    // PATTERN
    public static final int pattern[][] = {
            {1,1,0}, // cmd
            {2,1,0},//Status
            {FD_TOTAL,0,0},//Total
            {FD_MAXNAME,0,0},// MAXNAME
            {FD_CURRENTNAMELEN,0,0},
            {FD_NAMEOFFSET,0,0},
            {FD_MAXPASSWDLEN,0,0},
            {0,2,0},//pad By 00
            {FD_MAXLOGOLEN,0,0},
            {FD_LOGOOFFSET,0,0},
            {FD_MAXVNAMELEN,0,0},
            {FD_VNAMEOFFSET,0,0},
            {FD_MAXMODELLEN,0,0},
            {FD_MODELOFFSET,0,0},
            {0,2,0},
            {FD_MAXIDLEN,0,0},
            {FD_IDOFFSET,0,0}
            };

    // length Enumeration
    /**
     * the maximum length of Name
     */
    public static final int MAX_LEN_NAME =0;
    /**
     * the maximum length of password
     */
    public static final int MAX_LEN_PASSWD =1;
    /**
     * the maximum length of LOGO length
     */
    public static final int MAX_LEN_LOGO =2;
    /**
     * the maximum length of ID
     */
    public static final int MAX_LEN_ID =3;
    /**
     * the maximum the sum of name, and password, logo, id
     */
    public static final int MAX_COMBINATION_LEN =4;


    public cfgController18() {
    }

    /**
     * Need to do the post parser Function
     * such as Private Logo or future update ( prod model)
     */
     public void parsingPrivateLogo(byte[] output,int offset,int length) {
        // Each field is decoded only when its offset and length are nonzero and extMath.bound
        // accepts the range. A field whose check fails keeps its previous value, null at first, so
        // a later shorter reply does not clear it.
        // Each read starts 12 bytes past the stored offset. Example: nameOffset 20 and
        // currentNameLen 8 decode output[32..39]. The name uses its current length; logo, vendor,
        // model and ID below span their full maximum lengths.
        if((nameOffset!=0)&&(currentNameLen!=0) && extMath.bound(nameOffset,nameOffset+currentNameLen, offset,  length))
            name=new String(output,nameOffset+12,currentNameLen);

        // new String(byte[],int,int) decodes with the platform default charset, so non-ASCII bytes
        // can come out differently on different hosts.
        if((maxLogoLen!=0)&&(logoOffset!=0) && extMath.bound(logoOffset,maxLogoLen+logoOffset, offset,  length))
                        logo = new String(output,logoOffset+12,maxLogoLen);

        if( (vNameOffset!=0) && (maxVNameLen!=0)   && extMath.bound(vNameOffset,vNameOffset+maxVNameLen, offset,  length))
                        vendor = new String(output,vNameOffset+12,maxVNameLen);

        if((modelOffset!=0)&&(maxModelLen!=0)&& extMath.bound(modelOffset,modelOffset+maxModelLen, offset,  length))
                        model = new String(output,modelOffset+12,maxModelLen);

       // The ID is not decoded as text; it is copied as raw bytes into a new array of exactly
       // maxIdLen bytes.
       if((maxIdLen!=0)&&(idOffset!=0) && extMath.bound(idOffset,maxIdLen+idOffset, offset,  length)) {
            uniqueId = new byte[maxIdLen];
            System.arraycopy(output,idOffset+12,uniqueId,0,maxIdLen);
        }
    }
   /**
    * Stores the int-valued fields by code; any other code, including cmd, status and the 0 pad
    * rows, goes to the superclass.
    */
   public  void setByField(int code,int target) {

        switch(code) {
            case FD_TOTAL:
                totalNameLen=target;
                break;
            case FD_MAXNAME:
                maxNameLen=target;
                break;
            case FD_CURRENTNAMELEN:
                currentNameLen=target;
                break;
            case FD_NAMEOFFSET:
                nameOffset=target;
                break;
            case FD_MAXPASSWDLEN:
                maxPasswdLen=target;
                break;
            case FD_MAXLOGOLEN:
                maxLogoLen=target;
                break;
            case FD_LOGOOFFSET:
                logoOffset=target;
                break;
           case FD_MAXVNAMELEN:
                maxVNameLen=target;
                break;
           case FD_VNAMEOFFSET:
                vNameOffset=target;
                break;
            case FD_MAXMODELLEN:
                maxModelLen=target;
                break;
            case FD_MODELOFFSET:
                modelOffset=target;
                break;
            case FD_MAXIDLEN:
                maxIdLen=target;
                break;
            case FD_IDOFFSET:
                idOffset=target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    public  void setByField(int code,byte target)  {
        super.setByField(code,target);
    }

    public  void setByField(int code,byte[] target)  {
        super.setByField(code,target);
    }

    /**
     * Returns each field boxed as an Integer; codes not listed here are answered by the
     * superclass.
     */
    public  Object  getByField(int Pattern_Code) {
	Object rc=null;
        switch(Pattern_Code) {
            case FD_TOTAL:
                rc=new Integer(totalNameLen);
                break;
            case FD_MAXNAME:
                rc = new Integer(maxNameLen);
                break;
            case FD_CURRENTNAMELEN:
                rc = new Integer(currentNameLen);
                break;
            case FD_NAMEOFFSET:
                rc = new Integer(nameOffset);
                break;
            case FD_MAXPASSWDLEN:
                rc = new Integer(maxPasswdLen);
                break;
            case FD_MAXLOGOLEN:
                rc = new Integer(maxLogoLen);
                break;
            case FD_LOGOOFFSET:
                rc = new Integer(logoOffset);
                break;
           case FD_MAXVNAMELEN:
                rc = new Integer(maxVNameLen);
                break;
           case FD_VNAMEOFFSET:
                rc = new Integer(vNameOffset);
                break;
            case FD_MAXMODELLEN:
                rc = new Integer(maxModelLen);
                break;
            case FD_MODELOFFSET:
                rc = new Integer(modelOffset);
                break;
            case FD_MAXIDLEN:
                rc = new Integer(maxIdLen);
                break;
            case FD_IDOFFSET:
                rc = new Integer(idOffset);
                break;
            default:
               rc=super.getByField(Pattern_Code);
        }

        return rc;
    }

    /**
     *
     * @return the sub-system name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return sub-system logo. The Logo is added for private label
     */
    public String getLogo() {
        return logo;
    }

    /**
     *
     * @return the model string of sub-system
     */
    public String getModel() {
        return model;
    }

    /**
     *
     * @return the vendor string of sub-system
     */
    public String getVendor() {
        return vendor;
    }

    /**
     *
     * @return the ID of sub-system
     */
    public byte[] getUniqueId() {
        return uniqueId;
    }

    /**
     *
     * @param kind one of MAX_LEN_NAME,MAX_LEN_PASSWD,MAX_LEN_LOGO,
     * MAX_LEN_ID,MAX_COMBINATION_LEN
     *
     * @return the maximum length, or -1 for an unknown kind
     */
    public int  getMaximumLength(int kind) {
        int rc=-1;

        switch(kind) {
            case MAX_LEN_NAME:
                rc=maxNameLen;
                break;
            case MAX_LEN_PASSWD:
                rc=maxPasswdLen;
                break;
            case MAX_LEN_LOGO:
                rc=maxLogoLen;
                break;
            case MAX_LEN_ID:
                rc=maxIdLen;
                break;
            // The combined limit is the Total field of the reply.
            case MAX_COMBINATION_LEN:
                rc=totalNameLen;
                break;

            default:
        }
        return rc;
    }
}
