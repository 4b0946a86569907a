/*
 * Shows a list of 62 preference entries loaded from an XML resource; clicking an entry stores its
 * number in the default shared preferences under "numero" and then opens the Gunshow activity.
 * onCreate builds and binds the preference hierarchy first and only then gives each entry its
 * icon, because the icon calls need the fields that createPreferenceHierarchy fills. When a
 * network is connected, two background tasks start. One compares a remote version number with the
 * installed versionCode and sets showUpdate; the other fetches a logo and a flag and may show a
 * popup, limited by the "lastAppCheck" timestamp. Pressing back posts an update notification when
 * showUpdate is set, then ends the process.
 */
package gpr.apps.modernguns;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Extends PreferenceActivity so the list, its click handling and the binding to the ListView come
 * from the preference framework rather than from a hand-written adapter.
 */
public class Lista  extends PreferenceActivity {
	/**
	 * Built once in createPreferenceHierarchy and shared by all 62 click listeners. It carries no
	 * extras, so the only thing that tells the started activity which entry was picked is the
	 * "numero" value committed just before it is started.
	 */
	private Intent gunshow;
	private ImageView titleView;
	private ListView preferenceView;
	/**
	 * Set only by CheckUpdate when the remote version number is greater than the installed one. It
	 * is read when the back key is pressed, so an update found after that point is never
	 * announced.
	 */
	private boolean showUpdate = false;
	/**
	 * Filled by CheckNewApp from the downloaded logo and used as the popup icon. It stays null if
	 * the download never reaches the assignment.
	 */
	private BitmapDrawable icon;
	
	/**
	 * Assigned in onCreate after the hierarchy is built. onPostExecute of CheckNewApp reads
	 * "lastAppCheck" from it, which is safe because that task is only started after this
	 * assignment.
	 */
	SharedPreferences prefs;
	
    /**
     * Inserted into the email subject and body built by share().
     */
    private String appName; 
	
	   /**
	    * A single editor shared by every click listener and by both popup buttons. Each of them
	    * commits right after putting its value, so no change stays pending between handlers.
	    */
	   SharedPreferences.Editor editor;
	   
	   //PISTOLAS//
		private IconPreferenceScreen gun1; 
		/**
		 * Together with gun1 above, fields gun1 to gun62 each hold one entry of the list. They
		 * stay null until createPreferenceHierarchy assigns them through findPreference. The
		 * section markers group them, but the code treats all 62 the same way apart from the
		 * number each one stores.
		 */
		private IconPreferenceScreen gun2; 
		private IconPreferenceScreen gun3; 
		private IconPreferenceScreen gun4; 
		private IconPreferenceScreen gun5; 
		private IconPreferenceScreen gun6;
		private IconPreferenceScreen gun7; 
		private IconPreferenceScreen gun8; 
		private IconPreferenceScreen gun9; 
	   //ESCOPETAS//
		private IconPreferenceScreen gun10;
		private IconPreferenceScreen gun11;
		private IconPreferenceScreen gun12;
		private IconPreferenceScreen gun13;
		private IconPreferenceScreen gun14;
		private IconPreferenceScreen gun15;	
	   //METRALLETAS//
		private IconPreferenceScreen gun16;
		private IconPreferenceScreen gun17;
		private IconPreferenceScreen gun18;
		private IconPreferenceScreen gun19;
		private IconPreferenceScreen gun20;
		private IconPreferenceScreen gun21;
		private IconPreferenceScreen gun22;
		private IconPreferenceScreen gun23;
		private IconPreferenceScreen gun24;	
	   //ASALTO//
		private IconPreferenceScreen gun25;
		private IconPreferenceScreen gun26;
		private IconPreferenceScreen gun27;
		private IconPreferenceScreen gun28;
		private IconPreferenceScreen gun29;
		private IconPreferenceScreen gun30;
		private IconPreferenceScreen gun31;
		private IconPreferenceScreen gun32;
		private IconPreferenceScreen gun33;
		private IconPreferenceScreen gun34;
		private IconPreferenceScreen gun35;	
		private IconPreferenceScreen gun36;
		private IconPreferenceScreen gun37;
		private IconPreferenceScreen gun38;
		private IconPreferenceScreen gun39;
		private IconPreferenceScreen gun40;
		private IconPreferenceScreen gun41;
		private IconPreferenceScreen gun42;
		private IconPreferenceScreen gun43;
		private IconPreferenceScreen gun44;
	   //NUEVAS//
		private IconPreferenceScreen gun45;
		private IconPreferenceScreen gun46;
		private IconPreferenceScreen gun47;
		private IconPreferenceScreen gun48;
		private IconPreferenceScreen gun49;
		private IconPreferenceScreen gun50;
		private IconPreferenceScreen gun51;
		private IconPreferenceScreen gun52;
		private IconPreferenceScreen gun53;
		private IconPreferenceScreen gun54;
		private IconPreferenceScreen gun55;
		private IconPreferenceScreen gun56;	
		private IconPreferenceScreen gun57;
		private IconPreferenceScreen gun58;
		private IconPreferenceScreen gun59;
		private IconPreferenceScreen gun60;
		private IconPreferenceScreen gun61;
		private IconPreferenceScreen gun62;	
   /**
    * Sets up the layout, builds and binds the list, prepares preferences, starts the network
    * checks when connected, and finally assigns an icon to each entry. The icon calls must stay
    * after createPreferenceHierarchy, or they dereference null fields.
    */
   @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
 
      // The layout must contain the titleview ImageView and a list with the id that
      // PreferenceActivity expects; otherwise getListView fails.
      setContentView(R.layout.lista);
      // While this activity is in front, the hardware volume keys change the music stream rather
      // than the ringer.
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      
        this.appName = "Modern Warfare Guns";
        
        AppRater.appLaunched(this);
        
	      titleView = (ImageView)findViewById(R.id.titleview);
	      // The ListView that PreferenceActivity takes from the layout set just above. The
	      // hierarchy is bound to it explicitly in the next steps.
	      preferenceView = getListView();
	     
	    
	    	      
      // Builds the hierarchy and wires every click listener. This must run before the setIcon
      // calls below, since those use the gun fields it assigns.
      PreferenceScreen screen = createPreferenceHierarchy();
      // Binds the screen to the list and sets its root adapter explicitly. setPreferenceScreen
      // then registers the same screen with the activity, so the list shows the entries loaded
      // from the XML resource.
      screen.bind(preferenceView);
      preferenceView.setAdapter(screen.getRootAdapter());
      setPreferenceScreen(screen); 
      
	      
	      // The listeners created above only touch editor when clicked, which happens after this
	      // line has run. That ordering is why it is fine to create prefs and editor after the
	      // hierarchy.
	      prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	      editor = prefs.edit();    
	      
	      // Both tasks run only if a network was connected at creation time. Without one,
	      // showUpdate stays false and the new-app popup never appears during this launch.
	      if(internet()) {
	        	
	        	// Each AsyncTask instance can be executed only once, so a fresh instance is
	        	// created each time.
	        	new CheckUpdate().execute();
	        	new CheckNewApp().execute();
	      }
	      
	      // The title image is set from a drawable resource here rather than from the layout.
	      titleView.setImageResource(R.drawable.modernguns);
	   
	      
	      //Pistolas//
	      gun1.setIcon(this, R.drawable.iasp);  
	      // Continues the run of setIcon calls, one per entry from gun1 to gun62, each with its
	      // own drawable. If any key was missing from the XML, the matching field is null and its
	      // call here throws a NullPointerException.
	      gun2.setIcon(this, R.drawable.iberetta);
	      gun3.setIcon(this, R.drawable.icz75);
	      gun4.setIcon(this, R.drawable.idesert);
	      gun5.setIcon(this, R.drawable.ifive);
	      gun6.setIcon(this, R.drawable.iglock);
	      gun7.setIcon(this, R.drawable.ip228);
	      gun8.setIcon(this, R.drawable.ipython);
	      gun9.setIcon(this, R.drawable.iusp);
	      //Escopetas//
	      gun10.setIcon(this, R.drawable.im3);
	      gun11.setIcon(this, R.drawable.im4);
	      gun12.setIcon(this, R.drawable.ihs10); 
	      gun13.setIcon(this, R.drawable.i682);
	      gun14.setIcon(this, R.drawable.ispas12);
	      gun15.setIcon(this, R.drawable.iithaca);
	      //Metralletas//
	      gun16.setIcon(this, R.drawable.iaks74u);
	      gun17.setIcon(this, R.drawable.imac10);
	      gun18.setIcon(this, R.drawable.imp40); 
	      gun19.setIcon(this, R.drawable.imp5);
	      gun20.setIcon(this, R.drawable.ip90);
	      gun21.setIcon(this, R.drawable.iskorpion);
	      gun22.setIcon(this, R.drawable.itmp);
	      gun23.setIcon(this, R.drawable.iump);
	      gun24.setIcon(this, R.drawable.iuzi);
	      //Fusiles Asalto//
	      gun25.setIcon(this, R.drawable.iak47);
	      gun26.setIcon(this, R.drawable.iaug);
	      gun27.setIcon(this, R.drawable.ifal); 
	      gun28.setIcon(this, R.drawable.ifamas);
	      gun29.setIcon(this, R.drawable.igalil);
	      gun30.setIcon(this, R.drawable.im14);
	      gun31.setIcon(this, R.drawable.im4a1);
	      gun32.setIcon(this, R.drawable.i552);
	      gun33.setIcon(this, R.drawable.istg44);
	      gun34.setIcon(this, R.drawable.irpk);
	      gun35.setIcon(this, R.drawable.im249);
	      gun36.setIcon(this, R.drawable.im60);
	      gun37.setIcon(this, R.drawable.istoner63);
	      gun38.setIcon(this, R.drawable.iawp); 
	      gun39.setIcon(this, R.drawable.idragunov);
	      gun40.setIcon(this, R.drawable.ipsg1);
	      gun41.setIcon(this, R.drawable.iscout);
	      gun42.setIcon(this, R.drawable.iwa2000);
	      gun43.setIcon(this, R.drawable.i1911);
	      gun44.setIcon(this, R.drawable.imp443);
	      //Nuevas Armas.//
	      gun45.setIcon(this, R.drawable.iusas12);
	      gun46.setIcon(this, R.drawable.ig36c);
	      gun47.setIcon(this, R.drawable.ixm8); 
	      gun48.setIcon(this, R.drawable.iaa12);
	      gun49.setIcon(this, R.drawable.ig3);
	      gun50.setIcon(this, R.drawable.iscar);
	      gun51.setIcon(this, R.drawable.ivector);
	      gun52.setIcon(this, R.drawable.imk23);
	      gun53.setIcon(this, R.drawable.itar21);
	      gun54.setIcon(this, R.drawable.il85a2);
	      gun55.setIcon(this, R.drawable.ip99);
	      gun56.setIcon(this, R.drawable.imp7);
	      gun57.setIcon(this, R.drawable.if2000); 
	      gun58.setIcon(this, R.drawable.ismaw);
	      gun59.setIcon(this, R.drawable.irpg7);
	      gun60.setIcon(this, R.drawable.iksg12);
	      gun61.setIcon(this, R.drawable.iacr);
	      gun62.setIcon(this, R.drawable.irsass);
	      
}

  	/**
  	 * Only the back key gets special handling: it may post the update notification and then kills
  	 * the whole process rather than merely finishing the activity. Every other key goes straight
  	 * to the default handling.
  	 */
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event){
  		
 
  	    switch(keyCode){
  	      case KeyEvent.KEYCODE_BACK:
  	      // The notification has to be posted before the kill below, because nothing in this
  	      // process runs after it.
  	      if(showUpdate)
  	    	  displayNotification();
  	      // Kills the process that owns this activity. The break and the call to super below are
  	      // not expected to run for the back key.
  	      android.os.Process.killProcess(android.os.Process.myPid());
  	      
  	      break;
  	    }
  	    // For keys other than back, this returns the framework's usual result.
  	    return super.onKeyDown(keyCode, event);
  	}
   
	
    /**
     * Returns true only when there is an active network that is both available and connected. A
     * null active network, as in airplane mode, gives false without an exception.
     */
    private boolean internet(){
    	
    	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
    	// The null check comes first so that the two method calls never run on a missing
    	// NetworkInfo.
    	return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
      
    }


	/**
	 * Fetches a logo image and a flag file in the background. onPostExecute then decides on the UI
	 * thread whether to show the new-app popup. All failures are swallowed, which leaves newApp at
	 * 0 and so shows no popup.
	 */
	private class CheckNewApp extends AsyncTask<Void, Void, Void> {
	        /**
	         * Defaults to 0. It becomes 1 only when the downloaded text parses to exactly that
	         * number, for example "1". Text such as "1\n" or " 1" makes Integer.valueOf throw, so
	         * the field stays 0.
	         */
	        int newApp;
			
			@Override
	        protected Void doInBackground(Void... params) {
	          try {
	        	  
	        	  
	        	  // Downloads the popup logo. If the stream cannot be decoded, decodeStream
	        	  // returns null and the drawable wraps a null bitmap instead of throwing.
	        	  URL urlLogo = new URL("http://www.samplepublisher.example/files/logo.png");
	        	  InputStream logo = urlLogo.openConnection().getInputStream();
	        	  Bitmap bitmap = BitmapFactory.decodeStream(logo);
	        	  logo.close();
	        	  // The field is written here, before newApp is parsed. So whenever the popup does
	        	  // show, this assignment has already run.
	        	  icon = new BitmapDrawable(bitmap);
	              
	        	  
	              // The flag file is read in full, then parsed as a single integer.
	              URL updateURL = new URL("http://www.samplepublisher.example/files/newapp.txt");
	              URLConnection conn = updateURL.openConnection();
	              InputStream is = conn.getInputStream();
	              BufferedInputStream bis = new BufferedInputStream(is);
	              // The initial capacity of 50 bytes is only a starting size; ByteArrayBuffer
	              // grows as needed when bytes are appended.
	              ByteArrayBuffer baf = new ByteArrayBuffer(50);

	              int current = 0;
	              // Reads one byte at a time until read returns -1 at end of stream. The
	              // BufferedInputStream keeps these single-byte reads from each going to the
	              // network.
	              while ((current = bis.read()) != -1) {
	                baf.append((byte) current);
	              }
	              // Closing the buffered stream also closes the underlying connection stream. On
	              // an exception this line is skipped.
	              bis.close();

	              // Decodes the bytes with the platform default charset. Integer.valueOf then
	              // accepts only an optional sign followed by digits, so an empty file or any
	              // trailing whitespace or newline throws and is silently caught.
	              String text = new String(baf.toByteArray());
	              newApp = Integer.valueOf(text);

	             
	              } catch (Exception e) {
	              }

	            
	            // The task passes no result; onPostExecute reads the newApp field instead.
	            return null;
	        }

	        protected void onPostExecute(Void result) {
	        	
	        	
	        	// A default of 0 means a user who has never pressed either popup button always
	        	// passes the time part of the check below.
	        	long lastAppCheck = prefs.getLong("lastAppCheck", 0);
	        	
	        	// Both conditions must hold: the flag is 1, and more than 864000000 ms have passed
	        	// since the last button press. That is ten days of 86400000 ms each. For example,
	        	// a press 3 days ago leaves the popup hidden.
	        	if((lastAppCheck + 864000000) < System.currentTimeMillis() && newApp == 1) { //Un día = 86400000
	        		showNewAppPopup();
	        	}
	        	
	        }

	}
     
		 /**
		  * Downloads a version number and sets showUpdate when it exceeds the installed
		  * versionCode. It has no onPostExecute; the result is only read later, on back press.
		  */
		 private class CheckUpdate extends AsyncTask<Void, Void, Void> {

				@Override
			     protected Void doInBackground(Void... params) {
			      // One try block covers the download, the package lookup and the parse. Any
			      // failure at any step is logged and leaves showUpdate unchanged.
			      try {
			     	 
	                 
	                 // The remote file must contain only an integer version code. Anything else
	                 // makes Integer.valueOf throw and skips the comparison.
	                 URL updateURL = new URL("http://www.samplepublisher.example/files/updates/modern.txt");
			         URLConnection conn = updateURL.openConnection();
			         InputStream is = conn.getInputStream();
			         BufferedInputStream bis = new BufferedInputStream(is);
			         ByteArrayBuffer baf = new ByteArrayBuffer(50);

			         // The same byte-by-byte read loop as in CheckNewApp, ending when read returns
			         // -1.
			         int current = 0;
			         while ((current = bis.read()) != -1) {
			                baf.append((byte) current);
			         }
			         bis.close();

		            String numero = new String(baf.toByteArray());
		            // versionCode is the integer from this package's manifest, read through
		            // PackageManager for the running package name.
		            int curVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		            // Parsed after curVersion is read, so a malformed number still causes the
		            // package lookup to happen first. The exception is caught either way.
		            int newVersion= Integer.valueOf(numero);
		            
		            // Logs the raw text before the comparison, so a value that parses but does not
		            // trigger an update can still be seen in the log.
		            Log.v("LOG", numero);

		            
		            // A strict greater-than: if the remote file says 5 and the installed
		            // versionCode is 4, showUpdate becomes true; if both are 4, it stays false. It
		            // is never reset to false here.
		            if(newVersion > curVersion)
		            	showUpdate = true;            

			     	 
			     } catch (Exception e) {
			          
			          // Reached on network errors, on a parse failure, or if the package lookup
			          // fails. The exception text is appended to the log message.
			          Log.v("LOG", "Imposible conectar a Sample Publisher: " + e);
			          
			      }

			      return null;
			      	
				}
			}
		 
		 /**
		  * Builds and shows a two-button dialog. Both buttons store the current time as
		  * "lastAppCheck", which keeps the popup hidden for the next 864000000 ms whichever one
		  * the user picks.
		  */
		 private void showNewAppPopup() {
			    final AlertDialog popup = new AlertDialog.Builder(this).create();
			    popup.setTitle("MW3 Guns Released!");
			    popup.setMessage("MW3 Gun app has been launched!\n\nDo you want to check it now?");
			    // By the time this runs, icon was assigned earlier in the same doInBackground,
			    // although it may wrap a null bitmap if decoding failed.
			    popup.setIcon(icon);
			    // setButton is the positive slot in the old AlertDialog API; the label text does
			    // not change which slot it uses.
			    popup.setButton("No, thanks!", new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int which) {
			        // The time is committed right away, so the ten-day window starts even if the
			        // process is killed soon after.
			        editor.putLong("lastAppCheck", System.currentTimeMillis());
			        editor.commit();
			        popup.dismiss();
			      }
			    });
			    // setButton2 fills the second button slot. It opens the store page through a
			    // market: URI.
			    popup.setButton2("Ok !", new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int which) {
			    	    
			    	    // The market: scheme needs an app that handles it. Without one,
			    	    // startActivity throws ActivityNotFoundException, which is turned into a
			    	    // toast instead of a crash.
			    	    Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=gpr.apps.mw3guns"));
			    	    try {
			    	        startActivity(more);
			    	    } catch (ActivityNotFoundException ex) {
			    	        Toast.makeText(Lista.this, "There is no market app installed.", Toast.LENGTH_SHORT).show();
			    	    }
			    	  
					    // The timestamp is stored even when no store app was found, so the popup
					    // is not shown again at once after a failed attempt.
					    editor.putLong("lastAppCheck", System.currentTimeMillis());
						editor.commit();
			    	  
			        popup.dismiss();
			      }
			    });
			    popup.show();
			  }
		 
	    /**
	     * Posts one notification that opens this package's store page when tapped. Sound and
	     * lights come from the system defaults, and tapping removes it.
	     */
	    public void displayNotification() {
	        // Get NotificationManager reference
	        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

	        // Instantiate the Notification

	        int icon = R.drawable.ic_launcher;
	        // The same text is used as the ticker and as the title set further down.
	        CharSequence tickerText = "Modern Guns update found!";
	        long when = System.currentTimeMillis();
	        // The Notification(icon, text, when) constructor plus setLatestEventInfo is the
	        // old-style way to fill in a notification. The time shown is the moment it is posted.
	        Notification notification = new Notification(icon, tickerText, when);
	        // The defaults are combined with OR, so both the default sound and the default lights
	        // apply.
	        notification.defaults |= Notification.DEFAULT_SOUND;
	        notification.defaults |= Notification.DEFAULT_LIGHTS; 	    
	        // This assignment replaces any flags set before. FLAG_AUTO_CANCEL makes the system
	        // remove the notification once the user taps it.
	        notification.flags = Notification.FLAG_AUTO_CANCEL;

	        // Built from getPackageName(), so the link always points at whatever package is
	        // running this code.
	        Intent update = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
	        // Request code 0 and flags 0. A later call with an equal intent reuses the existing
	        // PendingIntent instead of making a new one.
	        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, update, 0);
	        CharSequence contentTitle = "Modern Guns update found!";
	        CharSequence contentText = "Download from the Android Market";
	        notification.setLatestEventInfo(this, contentTitle, contentText, intent);
	        

	        // A fixed id of 0 means that posting again replaces the earlier notification instead
	        // of adding a second one.
	        final int SIMPLE_NOTFICATION_ID = 0;
	        mNotificationManager.notify(SIMPLE_NOTFICATION_ID, notification);
	        
	    }
	    
	    /**
	     * Opens an email composer with a prefilled subject and HTML body that name appName and
	     * link to this package's store page. If no email app is present, a toast appears instead.
	     */
	    private void share()
	    { //ESTA PARAMIERDA ES EL EMAIL
	    	  
	    	// ACTION_SENDTO with a mailto: URI and an empty address limits the chooser to email
	    	// apps and leaves the recipient for the user to fill in.
	    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto","", null));
	    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out \"" + appName + "\"");
	    	// Html.fromHtml below turns this markup into styled text, so the app name appears in
	    	// bold in clients that keep the styling.
	    	String htmlHead = "<p>Check out <b>" + appName + "</b>, you can download it for free from the Android Market: </p>";
	    	// The link is built from getPackageName(), so it stays correct if the package name
	    	// changes.
	    	String htmlLink = "<a>https://market.android.com/details?id=" + getPackageName() + "</a>";
	    	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(htmlHead + htmlLink )); 
	    	
	    	try {
	    	    // The chooser lists every app that can handle the intent.
	    	    // ActivityNotFoundException is caught in case none can.
	    	    startActivity(Intent.createChooser(emailIntent, "Send email.."));
	    	} catch (ActivityNotFoundException ex) {
	    	    Toast.makeText(Lista.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	    	}
	    }
	          
	    /**
	     * Inflates the menu resource; returning true makes the menu shown.
	     */
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu, menu);
	        return true;
	    }
	    
	    /**
	     * Handles the two known items and then always returns the superclass result. It does not
	     * return true itself after handling an item.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	            
	            case R.id.share:
	            	
	                // share() deals with a missing email app on its own, so nothing more is needed
	                // here.
	                share();
	                break;    
	            case R.id.more:
	            	
        	    // Opens a market: search URI for a publisher name, with the quotes and space
        	    // percent-encoded. As with the popup, a missing store app is caught and shown as a
        	    // toast.
        	    Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:%22Sample%20Publisher%22"));   
        	    try {
        	        startActivity(more);
        	    } catch (ActivityNotFoundException ex) {
        	        Toast.makeText(Lista.this, "There is no market app installed.", Toast.LENGTH_SHORT).show();
        	    }
       		    break;             
	            default:
	                break;
	        }

	        // Returned for handled and unhandled items alike.
	        return super.onOptionsItemSelected(item);
	    }
	
	   
	    /**
	     * Loads the entries from the guns XML resource, looks each one up by key and attaches a
	     * click listener. It returns the activity's own screen so onCreate can bind it. It runs
	     * before prefs and editor exist, which is fine because the listeners read editor only when
	     * clicked.
	     */
	    private PreferenceScreen createPreferenceHierarchy() {
	   
	    
	    // Inflates the XML into this activity's preference screen. Every key used in the
	    // findPreference calls below must exist in that resource.
	    addPreferencesFromResource(R.xml.guns);
	    
	      //PISTOLAS//
		        gun1 = (IconPreferenceScreen) findPreference("asp"); 
		        // findPreference returns null for a key the XML lacks, and the cast throws
		        // ClassCastException if the element is not an IconPreferenceScreen. Either problem
		        // surfaces here or at the first use of the field.
		        gun2 = (IconPreferenceScreen) findPreference("beretta"); 
		        gun3 = (IconPreferenceScreen) findPreference("cz75"); 
		        gun4 = (IconPreferenceScreen) findPreference("desert"); 
		        gun5 = (IconPreferenceScreen) findPreference("five"); 
		        gun6 = (IconPreferenceScreen) findPreference("glock"); 
		        gun7 = (IconPreferenceScreen) findPreference("p228"); 
		        gun8 = (IconPreferenceScreen) findPreference("python"); 
		        gun9 = (IconPreferenceScreen) findPreference("usp"); 
	       //ESCOPETAS//
		        gun10 = (IconPreferenceScreen) findPreference("m3"); 
		        gun11 = (IconPreferenceScreen) findPreference("m4");
		        gun12 = (IconPreferenceScreen) findPreference("hs10");
		        gun13 = (IconPreferenceScreen) findPreference("682"); 
		        gun14 = (IconPreferenceScreen) findPreference("spas12");
		        gun15 = (IconPreferenceScreen) findPreference("ithaca");	
		     //METRALLETAS//
		        gun16 = (IconPreferenceScreen) findPreference("aks74u"); 
		        gun17 = (IconPreferenceScreen) findPreference("mac10"); 
		        gun18 = (IconPreferenceScreen) findPreference("mp40");
		        gun19 = (IconPreferenceScreen) findPreference("mp5");
		        gun20 = (IconPreferenceScreen) findPreference("p90");
		        gun21 = (IconPreferenceScreen) findPreference("skorpion");
		        gun22 = (IconPreferenceScreen) findPreference("tmp");
		        gun23 = (IconPreferenceScreen) findPreference("ump"); 
		        gun24 = (IconPreferenceScreen) findPreference("uzi"); 
		      //FUSILES ASALTO//
		        gun25 = (IconPreferenceScreen) findPreference("ak47"); 
		        gun26 = (IconPreferenceScreen) findPreference("aug"); 
		        gun27 = (IconPreferenceScreen) findPreference("fal");
		        gun28 = (IconPreferenceScreen) findPreference("famas");
		        gun29 = (IconPreferenceScreen) findPreference("galil");
		        gun30 = (IconPreferenceScreen) findPreference("m14");
		        gun31 = (IconPreferenceScreen) findPreference("m4a1");
		        gun32 = (IconPreferenceScreen) findPreference("552"); 
		        gun33 = (IconPreferenceScreen) findPreference("stg44"); 
		        gun34 = (IconPreferenceScreen) findPreference("rpk"); 
		        gun35 = (IconPreferenceScreen) findPreference("m249"); 
		        gun36 = (IconPreferenceScreen) findPreference("m60"); 
		        gun37 = (IconPreferenceScreen) findPreference("stoner63"); 
		        gun38 = (IconPreferenceScreen) findPreference("awp");
		        gun39 = (IconPreferenceScreen) findPreference("dragunov");
		        gun40 = (IconPreferenceScreen) findPreference("psg1");
		        gun41 = (IconPreferenceScreen) findPreference("scout"); 
		        gun42 = (IconPreferenceScreen) findPreference("wa2000"); 
		        gun43 = (IconPreferenceScreen) findPreference("1911"); 
		        gun44 = (IconPreferenceScreen) findPreference("mp443"); 
		    //NUEVAS ARMAS.
		        gun45 = (IconPreferenceScreen) findPreference("usas12"); 
			    gun46 = (IconPreferenceScreen) findPreference("g36c"); 
			    gun47 = (IconPreferenceScreen) findPreference("xm8"); 
			    gun48 = (IconPreferenceScreen) findPreference("aa12");	
			    gun49 = (IconPreferenceScreen) findPreference("g3");
			    gun50 = (IconPreferenceScreen) findPreference("scar");
			    gun51 = (IconPreferenceScreen) findPreference("vector");
			    gun52 = (IconPreferenceScreen) findPreference("mk23");
			    gun53 = (IconPreferenceScreen) findPreference("tar21");
			    gun54 = (IconPreferenceScreen) findPreference("l85a2");
			    gun55 = (IconPreferenceScreen) findPreference("p99"); 
			    gun56 = (IconPreferenceScreen) findPreference("mp7"); 
			    gun57 = (IconPreferenceScreen) findPreference("f2000");
			    gun58 = (IconPreferenceScreen) findPreference("smaw");
			    gun59 = (IconPreferenceScreen) findPreference("rpg7");
			    gun60 = (IconPreferenceScreen) findPreference("ksg");
			    gun61 = (IconPreferenceScreen) findPreference("acr");
			    gun62 = (IconPreferenceScreen) findPreference("rsass");
			    
	 
			    	
		      // FLAG_ACTIVITY_CLEAR_TOP means that if Gunshow is already in the task, the
		      // activities above it are closed, so repeated clicks do not keep stacking new
		      // copies.
		      gunshow  = new Intent(this, Gunshow.class);  
		      gunshow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		      ///-----PISTOLAS-----////////
		      gun1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				// Commits the entry's number before starting Gunshow. commit() writes
				// synchronously, so the value is already stored when the new activity starts.
				// Returning true tells the framework the click is handled, so no default action
				// follows.
				public boolean onPreferenceClick(Preference preference) {
					
					editor.putInt("numero", 1);
					editor.commit();
					startActivity(gunshow);
					
					return true;
				}
		      });  
			       
		      // Each listener differs only in the number it stores. Numbers run from 1 to 62 in
		      // the same order as the fields, so adding an entry needs a new field, a new key
		      // lookup, an icon call and a new number here.
		      gun2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						public boolean onPreferenceClick(Preference preference) {
							
							editor.putInt("numero", 2);
							editor.commit();
							startActivity(gunshow);
							return true;
						}
				   });
			    	  
			   gun3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					 public boolean onPreferenceClick(Preference preference) {
							
							editor.putInt("numero", 3);
							editor.commit();
							startActivity(gunshow);
							return true;
						}
			   });
		       
			   gun4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				 public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 4);
						editor.commit();
						startActivity(gunshow);
						return true;
					}
			   });
			      
			   gun5.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				 public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 5);
						editor.commit();
						startActivity(gunshow);
						return true;
				}
			   });
			       
		       gun6.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				 public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 6);
						editor.commit();
						startActivity(gunshow);
						return true;
				}
			   });
				       
			   gun7.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				 public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 7);
						editor.commit();
						startActivity(gunshow);
						return true;
				}
		    });
					       
			   gun8.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				 public boolean onPreferenceClick(Preference preference) {
							
							editor.putInt("numero", 8);
							editor.commit();
							startActivity(gunshow);
							return true;
				}
			   });
						       
			   gun9.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				 public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 9);
								editor.commit();
								startActivity(gunshow);
								return true;
					}
			   });
			   
			   ///-----ESCOPETAS-----////////
			
			   gun10.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				 // Numbering continues across the section markers without restarting: the first
				 // entry of this group stores 10.
				 public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 10);
						editor.commit();
						startActivity(gunshow);
						return true;
				   }
			   });  
					       
			   gun11.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					  	public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 11);
								editor.commit();
								startActivity(gunshow);
								return true;
				     }
			   });
					    	  
			   gun12.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				     public boolean onPreferenceClick(Preference preference) {
							
							editor.putInt("numero", 12);
							editor.commit();
							startActivity(gunshow);
							return true;
				    }
			   });
				       
			   gun13.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
				      public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 13);
								editor.commit();
								startActivity(gunshow);
								return true;
				     }
			   });
					      
			   gun14.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 14);
								editor.commit();
								startActivity(gunshow);
								return true;
				   }
			    });
					       
			    gun15.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					      public boolean onPreferenceClick(Preference preference) {
									
									editor.putInt("numero", 15);
									editor.commit();
									startActivity(gunshow);
									return true;
					     }
			    });
					   
		       //-----METRALLETAS-----////////
	    
			    gun16.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					  // The first entry of this group stores 16, again carrying on from the
					  // previous group.
					  public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 16);
						editor.commit();
						startActivity(gunshow);
						return true;
				    }
			    });  
					       
			    gun17.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
			      public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 17);
						editor.commit();
						startActivity(gunshow);
						return true;
				   }
			    });
					    	  
			    gun18.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
			      public boolean onPreferenceClick(Preference preference) {
						
						editor.putInt("numero", 18);
						editor.commit();
						startActivity(gunshow);
						return true;
				    }
			    });
				       
			    gun19.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 19);
								editor.commit();
								startActivity(gunshow);
								return true;
				     }
			    });
					      
			    gun20.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 20);
								editor.commit();
								startActivity(gunshow);
								return true;
						}
					  });
					       
				  gun21.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						 public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 21);
								editor.commit();
								startActivity(gunshow);
								return true;
						   }
					  });
				  gun22.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						 public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 22);
								editor.commit();
								startActivity(gunshow);
								return true;
						 }
					  });
				  gun23.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						 public boolean onPreferenceClick(Preference preference) {
								
									editor.putInt("numero", 23);
									editor.commit();
									startActivity(gunshow);
									return true;
							   }
					  });
			      gun24.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
									
								editor.putInt("numero", 24);
								editor.commit();
								startActivity(gunshow);
								return true;
						  }
			      });
					    
			   ///-----FUSILES DE ASALTO-----////////  
				  gun25.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						// This group starts at 25 and runs to 44, covering all the remaining
						// fields up to the next marker.
						public boolean onPreferenceClick(Preference preference) {
								
								editor.putInt("numero", 25);
								editor.commit();
								startActivity(gunshow);
								return true;
						  }
					 });     
				  gun26.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
									
									editor.putInt("numero", 26);
									editor.commit();
									startActivity(gunshow);
									return true;
						     }
				  });
				  gun27.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
                            public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 27);
									editor.commit();
									startActivity(gunshow);
									return true;
						    }
				  });
				  gun28.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 28);
									editor.commit();
									startActivity(gunshow);
									return true;
						    }
			      });
				  gun29.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 29);
									editor.commit();
									startActivity(gunshow);
									return true;
						    }
			      });
				  gun30.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
								
									editor.putInt("numero", 30);
									editor.commit();
									startActivity(gunshow);
									return true;
					    } 
			      });
				  gun31.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
								
									// Unlike the other listeners, this one also stores the string
									// "m4a1" under "arma". Both values go out in the same commit.
									editor.putString("arma", "m4a1");
									editor.putInt("numero", 31);
									editor.commit();
									startActivity(gunshow);
									return true;
					    } 
			      });
				  gun32.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 32);
									editor.commit();
									startActivity(gunshow);
									return true;
					        } 
			      });
				  gun33.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 33);
									editor.commit();
									startActivity(gunshow);
									return true;
					      } 
			      });
				  gun34.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 34);
									editor.commit();
									startActivity(gunshow);
									return true;
					      }
			      });
				  gun35.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 35);
									editor.commit();
									startActivity(gunshow);
									return true;
					      } 
			      });
				  gun36.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 36);
									editor.commit();
									startActivity(gunshow);
									return true;
							}  
				  });     
				  gun37.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 37);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				   });
				  gun38.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 38);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				   });
				  gun39.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 39);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				   });
				  gun40.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 40);
									editor.commit();
									startActivity(gunshow);
									return true;
							  }
				   });
				  gun41.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 41);
									editor.commit();
									startActivity(gunshow);
									return true;
							  } 
				   });
				  gun42.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 42);
									editor.commit();
									startActivity(gunshow);
									return true;
							  } 
				   });
				  gun43.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 43);
									editor.commit();
									startActivity(gunshow);
									return true;
							 }
				  });
				  gun44.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						  	public boolean onPreferenceClick(Preference preference) {
										
								editor.putInt("numero", 44);
								editor.commit();
								startActivity(gunshow);
								return true;
						 } 
				  });
				  
                   ///-----NUEVAS ARMAS-----////////  
				  gun45.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							// The last group stores 45 to 62. These are the highest values
							// "numero" can take from this list.
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 45);
									editor.commit();
									startActivity(gunshow);
									return true;
							} 
				  }); 
				  
				  gun46.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 46);
									editor.commit();
									startActivity(gunshow);
									return true;
							} 
				  });
				  
				  gun47.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 47);
									editor.commit();
									startActivity(gunshow);
									return true;
					} 
				  });
				  
				  gun48.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 48);
									editor.commit();
									startActivity(gunshow);
									return true;
							}  
				  });
				  
				  gun49.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						  	public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 49);
									editor.commit();
									startActivity(gunshow);
									return true;
							
						 } 
				  });
				  gun50.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 50);
									editor.commit();
									startActivity(gunshow);
									return true;
							
						 } 
				  });
				  gun51.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 51);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  gun52.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 52);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  gun53.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 53);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  gun54.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 54);
									editor.commit();
									startActivity(gunshow);
									return true;
							} 
				  });
				  gun55.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 55);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  gun56.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 56);
									editor.commit();
									startActivity(gunshow);
									return true;
							} 
				  });
				  gun57.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 57);
									editor.commit();
									startActivity(gunshow);
									return true;
							} 
				  });
				  gun58.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 58);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  gun59.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
							public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 59);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  gun60.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
						  	public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 60);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  gun61.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 61);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  // The final listener stores 62, the last entry.
				  gun62.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
					        public boolean onPreferenceClick(Preference preference) {
										
									editor.putInt("numero", 62);
									editor.commit();
									startActivity(gunshow);
									return true;
							 } 
				  });
				  
	     
           
	        // addPreferencesFromResource filled the activity's own screen, so this returns that
	        // same object; onCreate then binds it and sets it again.
	        return getPreferenceScreen();
	    } 
       
			
}
