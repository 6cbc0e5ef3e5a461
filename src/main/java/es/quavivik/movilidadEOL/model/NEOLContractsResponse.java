/*
 * Response holding a list of contracts alongside the base response fields. The list is null until
 * setContracts stores one, and it is kept by reference.
 */
package es.quavivik.movilidadEOL.model;

import java.io.Serializable;
import java.util.List;

public class NEOLContractsResponse extends NEOLBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<NEOLContract> contracts;

    public List<NEOLContract> getContracts() {
        return contracts;
    }

    public void setContracts(List<NEOLContract> contracts) {
        this.contracts = contracts;
    }

}
