package es.quavivik.movilidadEOL.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Class that represents an integrator info
 * 
 */
public class NEOLIntegrator implements Parcelable {

	// tipoIntegrador campo
	public static final String INTEGRATOR_TYPE = "tipoIntegrador";
	// integrador campo
	public static final String INTEGRATOR = "integrador";
	// codigoPeriodo campo
	public static final String PERIOD_CODE = "codigoPeriodo";
	// lecturaPropuesta campo
	public static final String PROPOSED_READING = "lecturaPropuesta";
	
	/** Integrator type */
	private String integratorTypeEOL = "";
	/** Integrator */
	private String integratorEOL = "";
	/** Period code */
	private String periodCodeEOL = "";
	/**
	 * Profitable reading date. The day in which is necessary to introduce
	 * reading to make it
	 */
	private Calendar profitableReadingDateEOL = null;
	/** Profitable reading value. Value that is necessary to introduce reading */
	private String profitableReadingValueEOL = "";
	/** Real reading date, the date that the user has done the reading */
	private Calendar realReadingDateEOL = null;
	/** Real reading value that the user has read */
	private String realReadingValueEOL = "";
	/**
	 * Number of gears of the integrator
	 */
	private String gearsCountEOL = "";
	/**
	 * Proposed reading. Possible value for con integrator
	 */
	private String proposedReadingEOL = "";
	
	/**
     * Default constructor
     */
    public NEOLIntegrator() {

    }

    /**
     * Constructor with one parcelable object as parameter
     *
     * @param parcel Object from which to contract new object
     */
    public NEOLIntegrator(Parcel parcel) {
        readFromParcel(parcel);
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the parcel format. readFromParcel must read the same fields in the
	 * same order, or every later field shifts.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(integratorTypeEOL);
        dest.writeString(integratorEOL);
        dest.writeString(periodCodeEOL);

        // A flag byte comes before each optional date: 1 means a millisecond timestamp follows,
        // and 0 means the date is null and nothing follows.
        if (profitableReadingDateEOL != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(profitableReadingDateEOL.getTimeInMillis());
        } else {
            dest.writeByte((byte) 0);
        }

        dest.writeString(profitableReadingValueEOL);

        if (realReadingDateEOL != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(realReadingDateEOL.getTimeInMillis());
        } else {
            dest.writeByte((byte) 0);
        }

        dest.writeString(realReadingValueEOL);
        dest.writeString(gearsCountEOL);
        dest.writeString(proposedReadingEOL);
	}

	private void readFromParcel(Parcel in) {
        integratorTypeEOL = in.readString();
        integratorEOL = in.readString();
        periodCodeEOL = in.readString();
        // A long is read only on flag 1; on 0 the date stays null, matching what was written.
        if (in.readByte() == 1) {
            // The date is rebuilt from milliseconds with the default locale and time zone, so the
            // instant is kept but not the original calendar settings.
            profitableReadingDateEOL = Calendar.getInstance(Locale.getDefault());
            profitableReadingDateEOL.setTimeInMillis(in.readLong());
        }
        profitableReadingValueEOL = in.readString();
        if (in.readByte() == 1) {
            realReadingDateEOL = Calendar.getInstance(Locale.getDefault());
            realReadingDateEOL.setTimeInMillis(in.readLong());
        }
        realReadingValueEOL = in.readString();
        gearsCountEOL = in.readString();
        proposedReadingEOL = in.readString();
	}

	public static final Parcelable.Creator<NEOLIntegrator> CREATOR = new Parcelable.Creator<NEOLIntegrator>() {
        public NEOLIntegrator createFromParcel(Parcel in) {
            return new NEOLIntegrator(in);
        }

        public NEOLIntegrator[] newArray(int size) {
            return new NEOLIntegrator[size];
        }
    };

    /**
     * Concatenate info about all integrators in one unique string
     *
     * @param integrators List of integrators prefix all integrators
     * @return One string with all info of all integrators
     */
    public static String concatIntegratorsInfo(List<NEOLIntegrator> integrators) {
        // Values are grouped by field, not by integrator: all types, then all integrators, then
        // period codes, then proposed readings. Two integrators with types "A","B", integrators
        // "1","2", period codes "P","Q" and readings "7","8" give "AB12PQ78". A null or empty list
        // gives "".
        StringBuilder type = new StringBuilder();
        StringBuilder integratorString = new StringBuilder();
        StringBuilder codPeriodo = new StringBuilder();
        StringBuilder lectProp = new StringBuilder();

        if (integrators != null && integrators.size() > 0)
            for (NEOLIntegrator integrator : integrators) {
                type.append(integrator.getIntegratorTypeEOL());
                integratorString.append(integrator.getIntegratorEOL());
                codPeriodo.append(integrator.getPeriodCodeEOL());
                lectProp.append(integrator.getProposedReadingEOL());
            }

        return type.toString() + integratorString.toString() + codPeriodo.toString() + lectProp.toString();
    }

    /**
     * Concatenate info about all integrators in one unique string for AwsForm
     *
     * @param integrators List of integrators prefix all integrators
     * @return One parament applicated to aws form with all info of all integrators
     */
    public static String concatIntegratorsInfoAsFormAWS(List<NEOLIntegrator> integrators) {
        StringBuilder type = new StringBuilder();
        StringBuilder integratorString = new StringBuilder();
        StringBuilder codPeriodo = new StringBuilder();
        StringBuilder lectProp = new StringBuilder();

        // Keys are numbered from 1 in list order, so the second integrator sends tipoIntegrador2
        // and lecturaPropuesta2.
        int i = 0;
        if (integrators != null && integrators.size() > 0)
            for (NEOLIntegrator integrator : integrators) {
                // Only the type and the proposed reading are emitted, all types first. Types
                // "A","B" with readings "" and "8" give
                // "&tipoIntegrador1=A&tipoIntegrador2=B&lecturaPropuesta1=0&lecturaPropuesta2=8".
                // Each pair starts with "&", so the result is appended after existing parameters.
                String val = "&" + INTEGRATOR_TYPE + (i+1) + "=" + integrator.getIntegratorTypeEOL();
                type.append(val);

                // An empty proposed reading is sent as "0".
                val = "&" + PROPOSED_READING + (i+1) + "=" + (integrator.getProposedReadingEOL().isEmpty() ? "0" : integrator.getProposedReadingEOL());
                lectProp.append(val);

                i++;
            }

        return type.toString() + integratorString.toString() + codPeriodo.toString() + lectProp.toString();
    }

    /**
     * Concatenate info about all integrators in one unique string for form
     *
     * @param integrators List of integrators prefix all integrators
     * @return One parament applicated to form with all info of all integrators
     */
    public static String concatIntegratorsInfoAsForm(List<NEOLIntegrator> integrators) {
        StringBuilder type = new StringBuilder();
        StringBuilder integratorString = new StringBuilder();
        StringBuilder codPeriodo = new StringBuilder();
        StringBuilder lectProp = new StringBuilder();

        if (integrators != null && integrators.size() > 0)
            for (NEOLIntegrator integrator : integrators) {
                // Keys repeat without an index, once per integrator, grouped by field: all
                // tipoIntegrador pairs, then integrador, codigoPeriodo and lecturaPropuesta.
                // Unlike the AWS variant, an empty reading is sent as "lecturaPropuesta=" rather
                // than "0". A null or empty list gives "".
                String val = "&" + INTEGRATOR_TYPE + "=" + integrator.getIntegratorTypeEOL();
                type.append(val);
                integratorString.append("&" + INTEGRATOR + "=" + integrator.getIntegratorEOL());
                codPeriodo.append("&" + PERIOD_CODE + "=" + integrator.getPeriodCodeEOL());
                val = "&" + PROPOSED_READING + "=" + integrator.getProposedReadingEOL();
                lectProp.append(val);
            }

        return type.toString() + integratorString.toString() + codPeriodo.toString() + lectProp.toString();
    }

	public String getIntegratorTypeEOL() {
		return integratorTypeEOL;
	}

	public void setIntegratorTypeEOL(String integratorTypeEOL) {
		this.integratorTypeEOL = integratorTypeEOL;
	}

	public String getIntegratorEOL() {
		return integratorEOL;
	}

	public void setIntegratorEOL(String integratorEOL) {
		this.integratorEOL = integratorEOL;
	}

	public String getPeriodCodeEOL() {
		return periodCodeEOL;
	}

	public void setPeriodCodeEOL(String periodCodeEOL) {
		this.periodCodeEOL = periodCodeEOL;
	}

	public Calendar getProfitableReadingDateEOL() {
		return profitableReadingDateEOL;
	}

	public void setProfitableReadingDateEOL(Calendar profitableReadingDateEOL) {
		this.profitableReadingDateEOL = profitableReadingDateEOL;
	}

	public String getProfitableReadingValueEOL() {
		return profitableReadingValueEOL;
	}

	public void setProfitableReadingValueEOL(String profitableReadingValueEOL) {
		this.profitableReadingValueEOL = profitableReadingValueEOL;
	}

	public Calendar getRealReadingDateEOL() {
		return realReadingDateEOL;
	}

	public void setRealReadingDateEOL(Calendar realReadingDateEOL) {
		this.realReadingDateEOL = realReadingDateEOL;
	}

	public String getRealReadingValueEOL() {
		return realReadingValueEOL;
	}

	public void setRealReadingValueEOL(String realReadingValueEOL) {
		this.realReadingValueEOL = realReadingValueEOL;
	}

	public String getGearsCountEOL() {
		return gearsCountEOL;
	}

	public void setGearsCountEOL(String gearsCountEOL) {
		this.gearsCountEOL = gearsCountEOL;
	}

	public String getProposedReadingEOL() {
		return proposedReadingEOL;
	}

	public void setProposedReadingEOL(String proposedReadingEOL) {
		this.proposedReadingEOL = proposedReadingEOL;
	}
}
