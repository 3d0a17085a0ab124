/*
 * Fetches node records from the Azure Mobile Services "Nodes" table, or parses them from a caret-
 * and tilde-delimited push string, and upserts them into the local SQLite "Nodes" table keyed by
 * NodeID. The startup constructor seeds paging and counter state on the shared CommApp and posts
 * Fetch_MS_Nodes to the UI thread. The query callback then runs through onFetchCompleted into
 * Handle_On_MSNODES_Data, which stores the rows with InsertOrUpdate_POSRecords and calls
 * goto_NEXT. The success, failure and empty counters, the network failure count and the update
 * flag all live on CommApp, so they build up across batches until reset. goto_NEXT marks the
 * download done and may start the beacon manager.
 */
package com.common.ms;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.common.activities.BaseActivity;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.MobileServiceTable;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.microsoft.windowsazure.mobileservices.TableQueryCallback;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;

import java.util.ArrayList;
import java.util.List;

public class MSNodes
{
    /**
     * Page size. It caps each server query through top() and is also passed to InitMobSvcParams,
     * so one fetch returns at most 1000 rows.
     */
    private final int   MS_NODES_FETCH_LIMIT = 1000;

    /**
     * Local SQLite access, used for the row count, the per-record existence check and the upsert
     * itself.
     */
    DatabaseHelper      databaseHelper;
    String              emptyText = "";
    String              letterSequence = "ABCDEFGHIJK";
    /**
     * Shared application object that holds the client, the query settings, the counters and the
     * flags that this class reads and writes.
     */
    CommApp             commApp;

    /**
     * Builds only the helpers and starts no fetch. commApp.mClient and the query settings must
     * already be set before Fetch_MS_Nodes is called on an object built this way.
     */
    public MSNodes(Context context)
    {
        databaseHelper = new DatabaseHelper(context);
        commApp = (CommApp)context.getApplicationContext();
    }

    //--------------- On Startup, DOWNLOAD ONLY from SERVER ---------------
    public MSNodes(boolean mobSvcNodes_OnStartupFlag, String mobSvcNodes_PDT)
    {
        // Uses BaseActivity's static activity context, so that context must be non-null and hold a
        // live Activity when this constructor runs.
        databaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);
        commApp = (CommApp) BaseActivity.getActivityContext.getApplication();

        // Resets the mobile-service paging and counter state before fetching. It passes the page
        // size and the current number of local Nodes rows.
        commApp.InitMobSvcParams(0, 0, MS_NODES_FETCH_LIMIT, databaseHelper.getRecordsCount("Nodes"), true);

        // Fetch_MS_Nodes reads these values. A non-empty PDT turns the query into an incremental
        // one filtered on LastUpdatedDateTime.
        commApp.mobSvcNodes_OnStartupFlag = mobSvcNodes_OnStartupFlag;
        commApp.mobSvcNodes_PDT = mobSvcNodes_PDT;

        // With no client the object is still built, but nothing is fetched and goto_NEXT is never
        // reached, so msNodesDowloadedFlag is left as it was.
        if(commApp.mClient != null)
        {
            // Fetch_MS_Nodes only starts the asynchronous query; its rows arrive later in
            // onFetchCompleted.
            BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Fetch_MS_Nodes();
                } // run()
            });
        }
    }

    /**
     * Upserts each item into the local Nodes table, keyed by NodeID, and adds each record's
     * outcome to the counters on CommApp. Records missing ID, NodeID or Purpose are counted as
     * empty and skipped. A successful update adds nothing to MSSuccessCount, so that counter
     * counts new inserts only; an update still sets updateLastUpdatedTimeFlag.
     */
    private void InsertOrUpdate_POSRecords(List<Nodes> items)
    {
        int newRecsFlag;
        // Reset for each record, so a record adds only its own result to the counters
        int successCnt = 0, failCnt = 0, emptyCnt = 0;

        // Items are processed in list order. If a later item has the same NodeID as an earlier one
        // whose insert worked, it finds the row just written and updates it.
        for(int i = 0; i < items.size(); i++)
        {
            Nodes item = items.get(i);
            successCnt = 0; failCnt = 0; emptyCnt = 0;
            String ID = "", NodeID = "", NodeDescription = "", Purpose = "";

            ID      = CommApp.ReplaceNullsWithEmpty(item.ID);
            NodeID  = CommApp.ReplaceNullsWithEmpty(item.NodeID);
            Purpose = CommApp.ReplaceNullsWithEmpty(item.Purpose).trim();

            // The three key fields must be non-empty after the null replacement. Purpose is
            // checked after trimming, so a Purpose made only of spaces counts as empty.
            if( ID == null || ID.length() <= 0
             || NodeID == null || NodeID.length() <= 0
             || Purpose == null || Purpose.length() <= 0 )
            {
                // The counters are added here as well, because continue skips the tallying at the
                // end of the loop body. Only the empty count grows, by one.
                emptyCnt = 1;
                commApp.MSSuccessCount += successCnt;
                commApp.MSFailureCount += failCnt;
                commApp.MSEmptyCount   += emptyCnt;
                continue;
            }

            //----------------- UPSERT Start -----------------
            String  whereClause;

            // 1 selects insert for this record and 0 selects update.
            newRecsFlag = 0;
            // Inlines NodeID as an SQL string literal, doubling each single quote so a quote
            // cannot end the literal early. For example, AB'C becomes 'AB''C'.
            whereClause = " NodeID = " + "'" + NodeID.replace("'", "''") + "'" + " ";
            // No existing row with this NodeID means the record is new.
            if(this.databaseHelper.GetRecordsCount("Nodes", whereClause) == 0)
            {
                newRecsFlag = 1;
            }

            // The remaining fields are read only for records that passed the key check.
            NodeDescription = CommApp.ReplaceNullsWithEmpty(item.NodeDescription);
            String  MerchantID              = CommApp.ReplaceNullsWithEmpty(item.MerchantID);
            String  UUID                    = CommApp.ReplaceNullsWithEmpty(item.UUID);
            String  Major                   = CommApp.ReplaceNullsWithEmpty(item.Major);
            String  Minor                   = CommApp.ReplaceNullsWithEmpty(item.Minor);
            String  BluetoothID             = CommApp.ReplaceNullsWithEmpty(item.BluetoothID);
            String  SerialNumber            = CommApp.ReplaceNullsWithEmpty(item.SerialNumber);
            String  Brand                   = CommApp.ReplaceNullsWithEmpty(item.Brand);
            String  Model                   = CommApp.ReplaceNullsWithEmpty(item.Model);
            String  NodeLocationImagePath   = CommApp.ReplaceNullsWithEmpty(item.NodeLocationImagePath);
            String  LastDetectedTime        = CommApp.ReplaceNullsWithEmpty(item.LastDetectedTime);
            String  LastUpdatedDateTime     = CommApp.ReplaceNullsWithEmpty(item.LastUpdatedDateTime);
            String  NodeEntryImagePath      = CommApp.ReplaceNullsWithEmpty(item.NodeEntryImagePath);
            String  NodeExitImagePath       = CommApp.ReplaceNullsWithEmpty(item.NodeExitImagePath);
            String  RegionState             = CommApp.ReplaceNullsWithEmpty(item.RegionState);
            String  Proximity               = CommApp.ReplaceNullsWithEmpty(item.Proximity);
            String  TimeInterval            = CommApp.ReplaceNullsWithEmpty(item.TimeInterval);
            // The stored Purpose is trimmed, as in the emptiness check above.
            Purpose                         = CommApp.ReplaceNullsWithEmpty(item.Purpose).trim();
            String  LastDetectedProximity   = CommApp.ReplaceNullsWithEmpty(item.LastDetectedProximity);
            String  CompType                = CommApp.ReplaceNullsWithEmpty(item.CompType);
            String  CompTypeDescription     = CommApp.ReplaceNullsWithEmpty(item.CompTypeDescription);
            String  ItemTransactionID       = CommApp.ReplaceNullsWithEmpty(item.ItemTransactionID);
            String  ItemTransactionDetailID = CommApp.ReplaceNullsWithEmpty(item.ItemTransactionDetailID);
            String  QueryString             = CommApp.ReplaceNullsWithEmpty(item.QueryString);
            String  AndroidQueryString      = CommApp.ReplaceNullsWithEmpty(item.AndroidQueryString);
            String  FirstDetectedTime       = CommApp.ReplaceNullsWithEmpty(item.FirstDetectedTime);
            String  ComptypeButtonText      = CommApp.ReplaceNullsWithEmpty(item.ComptypeButtonText);
            String  ComptypeImageURL        = CommApp.ReplaceNullsWithEmpty(item.ComptypeImageURL);
            String  MinimumRSSI             = CommApp.ReplaceNullsWithEmpty(item.MinimumRSSI);
            String  MaximumRSSI             = CommApp.ReplaceNullsWithEmpty(item.MaximumRSSI);
            String  NodeName                = CommApp.ReplaceNullsWithEmpty(item.NodeName);

            String  AccessLogFlag = CommApp.ReplaceNullsWithEmpty(item.AccessLogFlag);
            // A blank AccessLogFlag is stored as "0". A non-blank value is stored untrimmed,
            // because the fallback rereads the item field rather than the trimmed text. For
            // example, " 1 " stays " 1 ", while "  " becomes "0".
            AccessLogFlag   = (AccessLogFlag.trim().length() == 0) ? "0" : CommApp.ReplaceNullsWithEmpty(item.AccessLogFlag);

            String  ShowClaimButton = CommApp.ReplaceNullsWithEmpty(item.ShowClaimButton);
            // Same rule with a default of "1": a blank ShowClaimButton is stored as "1", and any
            // other value is stored as received.
            ShowClaimButton = (ShowClaimButton.trim().length() == 0) ? "1" : CommApp.ReplaceNullsWithEmpty(item.ShowClaimButton);

            // Holds the columns written on both insert and update. An update writes only these, so
            // an existing row keeps its values in any column not listed here.
            ContentValues values = new ContentValues();

            values.put("ID", ID);
            values.put("NodeID", NodeID);
            values.put("NodeDescription", NodeDescription);
            values.put("MerchantID", MerchantID);
            values.put("UUID", UUID);
            values.put("Major", Major);
            values.put("Minor", Minor);
            values.put("BluetoothID", BluetoothID);
            values.put("SerialNumber", SerialNumber);
            values.put("Brand", Brand);
            values.put("Model", Model);
            values.put("NodeLocationImagePath", NodeLocationImagePath);

            values.put("LastUpdatedDateTime", LastUpdatedDateTime);
            values.put("NodeEntryImagePath", NodeEntryImagePath);
            values.put("NodeExitImagePath", NodeExitImagePath);

            values.put("RegionState", RegionState);
            values.put("Proximity", Proximity);
            values.put("TimeInterval", TimeInterval);
            values.put("Purpose", Purpose);
            values.put("LastDetectedProximity", LastDetectedProximity);
            values.put("CompType", CompType);
            values.put("CompTypeDescription", CompTypeDescription);
            values.put("ItemTransactionID", ItemTransactionID);
            values.put("ItemTransactionDetailID", ItemTransactionDetailID);
            values.put("QueryString", QueryString);
            values.put("AndroidQueryString", AndroidQueryString);
            values.put("FirstDetectedTime", FirstDetectedTime);

            values.put("CompTypeButtonText", ComptypeButtonText);
            values.put("CompTypeImageURL", ComptypeImageURL);
            values.put("MinimumRSSI", MinimumRSSI);
            values.put("MaximumRSSI", MaximumRSSI);
            values.put("NodeName", NodeName);

            values.put("AccessLogFlag", AccessLogFlag);
            values.put("ShowClaimButton", ShowClaimButton);

            if(newRecsFlag == 1)
            {
                // LastDetectedTime and IsInside are written only for a new row. An update
                // therefore keeps the values already stored locally for these two columns, and a
                // new row starts with IsInside empty.
                values.put("LastDetectedTime", LastDetectedTime);
                values.put("IsInside", "");

                // A missing Nodes table makes the whole method return, not just this record. The
                // rest of the batch is skipped, and this record's outcome is never added to the
                // counters.
                if(this.databaseHelper.isTableExists("Nodes", true) == false)
                {
                    return;
                }

                // A result of -1 counts as a failed insert. Any other value counts one success and
                // marks that local data changed.
                long ret = this.databaseHelper.executeInsertQuery("Nodes", values);
                if( ret != -1)
                {
                    successCnt = 1;
                    commApp.updateLastUpdatedTimeFlag = true;
                }
                else
                {
                    failCnt = 1;
                }
            }
            else
            {
                // The update binds NodeID as a query argument instead of inlining it as the
                // existence check does.
                String[] strArgs = new String[] {NodeID};

                if(this.databaseHelper.isTableExists("Nodes", true) == false)
                {
                    return;
                }
                int ret = this.databaseHelper.executeUpdateQuery("Nodes", values, "NodeID = ? ", strArgs);

                // Only -1 counts as failure here. Any other result, including zero rows changed,
                // still sets the update flag.
                if( ret != -1)
                {
                    commApp.updateLastUpdatedTimeFlag = true;
                }
                else
                {
                    failCnt = 1;
                }
            }

            // Adds this record's result, which is at most one success or one failure, to the
            // running totals on CommApp.
            commApp.MSSuccessCount += successCnt;
            commApp.MSFailureCount += failCnt;
            commApp.MSEmptyCount   += emptyCnt;
            //----------------- UPSERT End -----------------
        }
    } // InsertOrUpdate_POSRecords()

    //----------------------------------------------------------------

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void goto_NEXT()
    {
        // Sets the static done flag first, so every call sets it, including calls on the failure
        // paths. The beacon manager is started on the UI thread only when a rebind or an update
        // was requested. Only isToBindForOnNewIntent is cleared, so isMSUpdateReceived stays set
        // for later calls.
        CommApp.msNodesDowloadedFlag = true;
        if(CommApp.isToBindForOnNewIntent || CommApp.isMSUpdateReceived)
        {
            CommApp.isToBindForOnNewIntent = false;
            // With no activity context, the rebind request is still cleared but the beacon manager
            // is not started.
            if(BaseActivity.getActivityContext != null)
            {
                Activity activity = (Activity) BaseActivity.getActivityContext;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commApp.initBeaconManager();
                    } // run()
                });
            }
        }
    } // goto_NEXT()

    // Download new/changed from the server
    public void Fetch_MS_Nodes()
    {
        // Needs commApp.mClient to be set, since it is used here without a null check.
        MobileServiceTable<Nodes> mClientTbl = commApp.mClient.getTable("Nodes", Nodes.class);

        // With a previous download time, the query asks only for rows whose LastUpdatedDateTime is
        // on or after that time, as converted by Get_MS_PredicateDate. Otherwise it asks for up to
        // 1000 rows with no filter. Both callbacks drop the server's count argument and pass the
        // rest to onFetchCompleted.
        if(commApp.mobSvcNodes_PDT != null && commApp.mobSvcNodes_PDT.length() > 0)
        {
            mClientTbl.where().field("LastUpdatedDateTime").ge(commApp.Get_MS_PredicateDate(commApp.mobSvcNodes_PDT))
                    .top(MS_NODES_FETCH_LIMIT)
                    .execute(new TableQueryCallback<Nodes>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.Q)
                        public void onCompleted(List<Nodes> items, int count, Exception exception, ServiceFilterResponse response) {
                            onFetchCompleted(items, exception, response);
                        } // onCompleted()
                    });
        }
        else
        {
            mClientTbl.top(MS_NODES_FETCH_LIMIT)
                    .execute(new TableQueryCallback<Nodes>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.Q)
                        public void onCompleted(List<Nodes> items, int count, Exception exception, ServiceFilterResponse response) {
                            onFetchCompleted(items, exception, response);
                        } // onCompleted()
                    });
        } // else of  if(commApp.mobSvcNodes_PDT != null && commApp.mobSvcNodes_PDT.length() > 0)
    }

    // On successful download, store it in sqlite
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void Handle_On_MSNODES_Data(List<Nodes> items, int count, Exception exception, ServiceFilterResponse response)
    {
        // The count argument comes from onFetchCompleted as CommApp.MSTotalCount, not from the
        // server. When it is zero, or no items arrived, the no-data branch runs.
        int totRecCnt = 0;
        if(items == null) items = new ArrayList<>();
        totRecCnt = items.size();

        if(count == 0 || totRecCnt == 0)
        {
            // Read before the exception check, because it decides whether to stop once failures
            // repeat.
            int localRecCnt = databaseHelper.getRecordsCount("Nodes");

            // A failed query with no rows counts network failures on CommApp. The first two
            // failures each add one and still call goto_NEXT. From the third on, goto_NEXT runs
            // only if the local table already has rows; otherwise the method returns with the done
            // flag untouched. Trace: the count goes 0 to 1, then 1 to 2, and at 2 with an empty
            // table nothing more happens.
            if(exception != null)
            {
                MobileServiceException msException = (MobileServiceException) exception;
                String errDesc = msException.getLocalizedMessage();

                if(commApp.m_MS_Network_FailCnt >= 2)
                {
                    if(localRecCnt == 0)
                    {
                        return;
                    }
                    goto_NEXT();
                    return;
                } // if(m_MS_Network_FailCnt >= 2)
                else
                {
                    commApp.m_MS_Network_FailCnt++;
                    goto_NEXT();
                    return;
                }
            } // if(exception != null)

            // With no error and no rows, an earlier total or a pending update flag triggers
            // ResetCounts(0, 0) and clears the flag. Control then falls through to goto_NEXT.
            if(commApp.MSTotalCount > 0) commApp.updateLastUpdatedTimeFlag = true;
            if(commApp.updateLastUpdatedTimeFlag)
            {
                commApp.ResetCounts(0, 0);
                commApp.updateLastUpdatedTimeFlag = false;
            } // if(commApp.updateLastUpdatedTimeFlag)
        } // if(count == 0 || totRecCnt == 0)
        else // success, insert into sqlite
        {
            if(totRecCnt <= 0) return;
            // The counters read below are totals on CommApp, not only this batch, unless they were
            // reset in between.
            InsertOrUpdate_POSRecords(items);

            String msg, msg2, displayMsg;
            int recCount = 0;

            recCount = databaseHelper.getRecordsCount("Nodes");

            // Each later check overwrites msg. The log line therefore shows the empty count if
            // there is one, else the failure count, else the success text. For example, 5
            // inserted, 2 failed and 1 empty logs "Empty records 1".
            msg = (commApp.MSSuccessCount > 0) ? "Downloaded " +
                    commApp.MSSuccessCount + " records successfully" : "NO RECORDS DOWNLOADED";
            msg2 = msg;
            if(commApp.MSFailureCount > 0) msg2 = "Failed records " + commApp.MSFailureCount;
            msg = msg2;
            if(commApp.MSEmptyCount > 0) msg = "Empty records " + commApp.MSEmptyCount;
            displayMsg = "" + msg;

            CommApp.RxCommLog(displayMsg);

            // Counts one more handled batch on CommApp.
            commApp.MSPageCount++;

        } // else of if(count == 0 || totRecCnt == 0)

        //---------------------------- Goto Next Screen ----------------------------
        goto_NEXT();

    } // Handle_On_MSNODES_Data()

    /**
     * Passes the query result to Handle_On_MSNODES_Data, turning a null list into an empty one and
     * passing CommApp.MSTotalCount as the count. MSTotalCount toggles, so a call made while it is
     * non-zero resets it and passes 0, which sends even a non-empty list down the no-data path.
     * For example, 250 rows arriving with MSTotalCount at 0 are stored and MSTotalCount becomes
     * 250. If it is still 250 at the next callback, those rows are not stored and MSTotalCount
     * goes back to 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    void onFetchCompleted(List<Nodes> items, Exception exception, ServiceFilterResponse response) {
        if (items == null) {
            items = new ArrayList<>();
        }

        //Store the total record count in MSTotalCount on the first call, reset it otherwise
        if (commApp.MSTotalCount == 0) {
            commApp.MSTotalCount = items.size();
        } else {
            commApp.MSTotalCount = 0;
        }

        Handle_On_MSNODES_Data(items, commApp.MSTotalCount, exception, response);
    }

    /**
     * Parses node records from a push payload. Records are separated by ^ and fields within a
     * record by ~, and each field goes to a fixed slot by position, from ID at 0 to AccessLogFlag
     * at 33. The parsed records go through the same upsert as downloaded ones. Afterwards the
     * beacon manager is stopped and goto_NEXT runs, which may start it again.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void parseNodesDataUponPush(String data)
    {
        String[] arr_nodesData;
        ArrayList<Nodes> items = null;
        items = new ArrayList<>();

        if(data != null && data.length() > 0)
        {
            // Empty pieces from leading or adjacent carets are dropped. For example, "a~b^^c~d"
            // yields two records, "a~b" and "c~d".
            arr_nodesData = data.split("\\^");
            ArrayList<String> list = new ArrayList<>();
            for (String s : arr_nodesData)
            {
                if (!s.equals(""))
                {
                    list.add(s);
                }
            }

            arr_nodesData = list.toArray(new String[list.size()]);
            for(int i = 0; i < arr_nodesData.length; i++)
            {
                String nodeData = arr_nodesData[i];
                // split drops trailing empty strings, so a record that ends in empty fields gives
                // a shorter array and those fields are never assigned. Fields past index 33 are
                // ignored. For "a~b", ID is set to "a" and RegionState to "b".
                String[] nodeDataArray = nodeData.split("~");

                Nodes item = new Nodes();
                if(nodeDataArray!= null && nodeDataArray.length > 0)
                {
                    // Position alone decides the field, so the sender's field order must match
                    // this switch exactly. Purpose at index 4 is trimmed here, just as the upsert
                    // trims it.
                    for(int k = 0; k < nodeDataArray.length; k++)
                    {
                        switch(k)
                        {
                            case 0:
                                item.ID = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 1:
                                item.RegionState = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 2:
                                item.Proximity = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 3:
                                item.TimeInterval = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 4:
                                item.Purpose = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]).trim();
                                break;
                            case 5:
                                item.NodeID = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 6:
                                item.NodeDescription = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 7:
                                item.MerchantID = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 8:
                                item.UUID = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 9:
                                item.Major = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 10:
                                item.Minor = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 11:
                                item.BluetoothID = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 12:
                                item.SerialNumber = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 13:
                                item.Brand = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 14:
                                item.Model = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 15:
                                item.NodeLocationImagePath = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 16:
                                item.LastDetectedTime = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 17:
                                item.LastUpdatedDateTime = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 18:
                                item.NodeEntryImagePath = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 19:
                                item.NodeExitImagePath = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 20:
                                item.CompType = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 21:
                                item.CompTypeDescription = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 22:
                                item.ItemTransactionID = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 23:
                                item.ItemTransactionDetailID = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 24:
                                item.QueryString = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 25:
                                item.FirstDetectedTime = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 26:
                                item.ComptypeButtonText = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 27:
                                item.ComptypeImageURL = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 28:
                                item.AndroidQueryString = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 29:
                                item.MinimumRSSI = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 30:
                                item.MaximumRSSI = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 31:
                                item.NodeName = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 32:
                                item.ShowClaimButton = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                item.ShowClaimButton    = item.ShowClaimButton.trim();
                                // Same defaulting as in the upsert: a blank value becomes "1", and
                                // anything else is kept as received, untrimmed.
                                item.ShowClaimButton    = (item.ShowClaimButton.length() == 0) ? "1" : CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                            case 33:
                                item.AccessLogFlag = CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                item.AccessLogFlag = item.AccessLogFlag.trim();
                                // A blank value becomes "0"; anything else is kept as received.
                                item.AccessLogFlag = (item.AccessLogFlag.length() == 0) ? "0" : CommApp.ReplaceNullsWithEmpty(nodeDataArray[k]);
                                break;
                        } // switch(k)
                    }

                    // Every parsed record is kept here, even one with empty key fields. The upsert
                    // counts such records as empty and skips them.
                    items.add(item);
                } // if
            }

        } // if(data != null && data.length() > 0)

        // A null or empty payload leaves items empty. In that case nothing is stored, the beacon
        // manager is not stopped and goto_NEXT is not called.
        if(items.size() > 0)
        {
            InsertOrUpdate_POSRecords(items);
            // The beacon manager is stopped before goto_NEXT, which restarts it only when a rebind
            // or an update was requested.
            commApp.stopiBeaconManager();
            goto_NEXT();
        }

    }
}
