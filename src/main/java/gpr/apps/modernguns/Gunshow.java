/*
 * Simulates firing a chosen gun on an Android screen: touching the picture or shaking the device
 * plays a shot sample, counts down the rounds and can vibrate, and the Reload button refills the
 * gun after a per-gun delay. setGun() reads the selected index from shared preferences and sets
 * the magazine size, fire interval, minimum gap between shots and reload time. It then loads that
 * gun's samples into the SoundPool and shows its picture. The pool and fire timer are built in
 * onStart() through setGun() and freed in onStop(), so the touch, shake and reload handlers rely
 * on onStart() having run, and delayed reload work checks for a null pool.
 */
package gpr.apps.modernguns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Gunshow extends Activity implements OnTouchListener
{
	/**
	 * prefVibrar and prefShake mirror the stored preferences and are read on every shot.
	 * shouldShoot is a gate: a gun with minShootTime above 0 clears it on a shot and a delayed
	 * task sets it back.
	 */
	private boolean prefVibrar, prefShake,shouldShoot=true;
	/**
	 * gun indexes the three resource arrays and maxB is the magazine size, while curB is the
	 * rounds left and can go below 0 (see disparar()). click, disparo, recarga and pump hold
	 * SoundPool sample ids. tiempo is the auto-fire tick in ms, and 0 means one shot per touch.
	 * reloadtime and minShootTime are in ms, and streamId is the last stream started.
	 */
	private int gun,maxB,curB,streamId,click,disparo,recarga,tiempo,reloadtime,shells,pump,minShootTime;
	private ImageView imagen;
	private SoundPool soundPool;
	private TextView balas;
	private Button reload;
	private CountDownTimer cuenta;
	SharedPreferences prefs;
	Editor editor;
	Vibrator vibrador;
	private Bitmap bitmap;
	/**
	 * The shot sample for each gun index, in the same order as the branches of setGun(). Indexes
	 * 58 and 59 share one sample, and index 0 uses the same sample as the empty click.
	 */
	private Integer[] Sound ={R.raw.sb,R.raw.asp,R.raw.beretta,R.raw.cz75,R.raw.desert,R.raw.five
			,R.raw.glock,R.raw.p228,R.raw.python,R.raw.usp,R.raw.m3,R.raw.m4,R.raw.hs10,R.raw.s682
			,R.raw.spas12,R.raw.ithaca,R.raw.aks74u,R.raw.mac10,R.raw.mp40,R.raw.mp5,R.raw.p90
			,R.raw.skorpion,R.raw.tmp,R.raw.ump,R.raw.uzi,R.raw.ak47,R.raw.aug,R.raw.fal
			,R.raw.famas,R.raw.galil,R.raw.m14,R.raw.m4a1,R.raw.sig552,R.raw.stg44,R.raw.rpk
			,R.raw.m249,R.raw.m60,R.raw.stoner63,R.raw.awp,R.raw.dragunov,R.raw.psg1,R.raw.scout
			,R.raw.wa2000,R.raw.m1911,R.raw.mp443,R.raw.usas12,R.raw.g36c,R.raw.xm8,R.raw.aa12
			,R.raw.g3,R.raw.scar,R.raw.vector,R.raw.mk23,R.raw.tar21,R.raw.l85a2,R.raw.p99
			,R.raw.mp7,R.raw.f2000,R.raw.rocket,R.raw.rocket,R.raw.ksg12,R.raw.acr,R.raw.rsass};
	/**
	 * The reload sample for each gun index. Shotguns 10–15 share one sample, which recargar()
	 * plays once per shell; indexes 58 and 59 use the click sample, since their Reload button is
	 * hidden.
	 */
	private Integer[] Reload ={R.raw.sb,R.raw.rasp,R.raw.rberetta,R.raw.rcz75,R.raw.rdesert
			,R.raw.rfive,R.raw.rglock,R.raw.rp228,R.raw.rpython,R.raw.rusp,R.raw.rm3,R.raw.rm3
			,R.raw.rm3,R.raw.rm3,R.raw.rm3,R.raw.rm3,R.raw.raks74u,R.raw.rmac10,R.raw.rmp40
			,R.raw.rmp5,R.raw.rp90,R.raw.rskorpion,R.raw.rtmp,R.raw.rump,R.raw.ruzi,R.raw.rak47
			,R.raw.raug,R.raw.rfal,R.raw.rfamas,R.raw.rgalil,R.raw.rm14,R.raw.rm4a1,R.raw.rsig552
			,R.raw.rstg44,R.raw.rrpk,R.raw.rm249,R.raw.rm60,R.raw.rstoner63,R.raw.rawp
			,R.raw.rdragunov,R.raw.rpsg1,R.raw.rscout,R.raw.rwa2000,R.raw.rm1911,R.raw.rmp443
			,R.raw.rusas12,R.raw.rg36c,R.raw.rxm8,R.raw.raa12,R.raw.rg3,R.raw.rscar,R.raw.rvector
			,R.raw.rusp,R.raw.rtar21,R.raw.rl85a2,R.raw.rp99,R.raw.rmp7,R.raw.rf2000,R.raw.sb
			,R.raw.sb,R.raw.rksg12,R.raw.racr,R.raw.rrsass};
	/**
	 * The picture for each gun index; index 0 shows the launcher icon.
	 */
	private Integer[] Img ={R.drawable.ic_launcher,R.drawable.asp,R.drawable.beretta
			,R.drawable.cz75,R.drawable.desert,R.drawable.five,R.drawable.glock,R.drawable.p228
			,R.drawable.python,R.drawable.usp,R.drawable.m3,R.drawable.m4,R.drawable.hs10
			,R.drawable.s682,R.drawable.spas12,R.drawable.ithaca,R.drawable.aks74u,R.drawable.mac10
			,R.drawable.mp40,R.drawable.mp5,R.drawable.p90,R.drawable.skorpion,R.drawable.tmp
			,R.drawable.ump,R.drawable.uzi,R.drawable.ak47,R.drawable.aug,R.drawable.fal
			,R.drawable.famas,R.drawable.galil,R.drawable.m14,R.drawable.m4a1,R.drawable.sig552
			,R.drawable.stg44,R.drawable.rpk,R.drawable.m249,R.drawable.m60,R.drawable.stoner63
			,R.drawable.awp,R.drawable.dragunov,R.drawable.psg1,R.drawable.scout,R.drawable.wa2000
			,R.drawable.m1911,R.drawable.mp443,R.drawable.usas12,R.drawable.g36c,R.drawable.xm8
			,R.drawable.aa12,R.drawable.g3,R.drawable.scar,R.drawable.vector,R.drawable.mk23
			,R.drawable.tar21,R.drawable.l85a2,R.drawable.p99,R.drawable.mp7,R.drawable.f2000
			,R.drawable.smaw,R.drawable.rpg7,R.drawable.ksg12,R.drawable.acr,R.drawable.rsass};
	AudioManager audioManager;
	/**
	 * Placeholder labels, replaced in onCreate() by localized strings; index 0 is vibration and 1
	 * is shake, matching whichButton in prefsDialog().
	 */
	CharSequence[] settings = {"vibrate","shake"};
	/**
	 * Checked states handed to the settings dialog, filled from the preferences in onCreate().
	 */
	boolean[] settings_true = new boolean[settings.length];
	/**
	 * The Handler is created while the activity is built on the main thread, so every delayed task
	 * posted through it runs on the UI thread and may touch views.
	 */
	Handler handler = new Handler();
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Must run before prefsDialog() can show, since the dialog takes its labels from this
        // array.
        settings[0] = getString(R.string.vibration);
        settings[1] = getString(R.string.shake);
        
        // Both preferences default to true when nothing has been stored yet.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editor = prefs.edit();
        prefVibrar = prefs.getBoolean("vibratePref", true);
        prefShake = prefs.getBoolean("shakePref", true);
        
        // Copies the stored values so the dialog opens with the current state already ticked.
        if (prefVibrar == true)
        {
        	settings_true[0] = true;
        }
        else
        {
        	settings_true[0] = false;
        }
        
        if (prefShake == true)
        {
        	settings_true[1] = true;
        }
        else
        {
        	settings_true[1] = false;
        }
        
        
		vibrador = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        // A muted music stream is raised to level 5 so the shots are audible; flag 0 shows no
        // volume UI.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)==0)
        {
        	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        }
        
    	// The hardware volume keys then adjust the music stream, which is the stream the SoundPool
    	// plays on.
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);

    	balas = (TextView) findViewById(R.id.Balas);
    	imagen = (ImageView) findViewById(R.id.Imagen);
    	reload = (Button) findViewById(R.id.Reload); 
        
        OnClickListener myClickListener = new OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				recargar();
			}
        };
        
		// Touching the picture fires (see onTouch), and the button starts a reload.
		imagen.setOnTouchListener(this);
        reload.setOnClickListener(myClickListener);
        
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensorListener = new ShakeEventListener();

		// Shake fire follows the touch path but always fires a single shot, even for automatic
		// guns, because it never starts the fire timer.
		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener()
		{
			public void onShake()
			{
				if (prefShake == true)
				{
					if (shouldShoot==true)
					{

						// setGun() disables Reload, so the button only becomes usable after the
						// first shot following each load.
						if (reload.isEnabled() != true)
							reload.setEnabled(true);

						// For guns with a minimum gap, such as the AWP at 1200 ms, the shot fires
						// and further shakes are ignored until the delayed task reopens the gate.
						if (curB > 0 && minShootTime > 0)
						{
							disparar();

							shouldShoot = false;
							handler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									shouldShoot = true;
								}
							}, minShootTime);
							if ((gun == 58 || gun == 59) && prefVibrar == true)
							{
								handler.postDelayed(new Runnable()
								{
									@Override
									public void run()
									{
										vibrador.vibrate(1000);
									}
								}, 1600);
							}
						}
						else if (curB > 0)
						{
							disparar();
						}
						else
							playSound(click);
					}
				}
			}
		});

	}
    
    @Override
    protected void onStart() 
    {
    	super.onStart();
    	// A new pool is built on every start because onStop() releases the old one; it plays at
    	// most 4 samples at once on the music stream.
    	soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,100);
    	setGun();
    }

	protected void onResume()
	{
		super.onResume();
		// Shake input is listened for only while the activity is in the foreground, at the rate
		// used for UI updates.
		mSensorManager.registerListener(mSensorListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);

	}

	protected void onPause()
	{
		super.onPause();
		// Stops accelerometer updates so no shots fire in the background.
		mSensorManager.unregisterListener(mSensorListener);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		// Cancels auto fire before the pool it plays through goes away.
		cuenta.cancel();
		soundPool.stop(streamId);
		soundPool.unload(disparo);
		soundPool.unload(recarga);
		soundPool.unload(click);
		soundPool.unload(pump);
		soundPool.release();
		// The null is the signal that the delayed tasks in recargar() check before playing or
		// reloading.
		soundPool=null;
		bitmap.recycle();
		bitmap=null;
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Masking drops the pointer index, so the action is compared as a plain down or up; a
		// second finger's ACTION_POINTER_DOWN does not fire.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
			{
				if (reload.isEnabled() != true)
					reload.setEnabled(true);

				if (shouldShoot==true)
				{
					if (curB > 0 && minShootTime > 0)
					{
						shouldShoot = false;
						handler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								shouldShoot = true;
							}
						}, minShootTime);
						// Rocket launchers (58, 59) give a 1 s rumble 1.6 s after firing, when vibration
						// is on.
						if ((gun == 58 || gun==59) && prefVibrar == true)
						{
							handler.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									vibrador.vibrate(1000);
								}
							}, 1600);
						}
					}
					if (tiempo > 0 && curB > 0)
					{
						// The timer ticks every tiempo ms, with the first tick straight away. For
						// example, an AK-47 (tiempo 100, 30 rounds) fires about ten rounds a
						// second and runs dry in roughly 3 s. The timer stops by itself after 30
						// s.
						cuenta.start(); // Guns with auto or three round burst fire mode
					}
					else if (curB > 0)
					{
						// Semi-automatic and gated guns fire exactly one round per touch.
						disparar();
					}
					else
						playSound(click);
				}
			}
				break;
			case MotionEvent.ACTION_UP:
				if (tiempo > 0)
					cuenta.cancel(); // Stop automatic fire on release

				break;
		}
		// Returning true consumes the down event, so the matching ACTION_UP still reaches this
		// listener and can stop auto fire.
		return true;
	}

    /**
     * Applies the gun stored under "numero" (default 0). The value indexes Sound, Reload and Img,
     * so it must stay within 0..62, and those three arrays must keep the same order as the
     * branches below. Every branch sets maxB; only curB, tiempo, minShootTime and the visibility
     * of counter and Reload are reset here, so gun 0 (no branch) keeps the previous maxB and
     * reloadtime, which is 0 on the first start.
     */
    public void setGun()
    {
    	// A missing key gives 0, which has no branch below.
    	gun = prefs.getInt("numero", 0);
    	// Stays disabled until the next shot, touch or shake, turns it back on.
    	reload.setEnabled(false);
    	balas.setVisibility(View.VISIBLE);
    	reload.setVisibility(View.VISIBLE);
    	// A reload calls this again on the same pool, so the samples loaded last time are freed.
    	soundPool.unload(disparo);
    	soundPool.unload(recarga);
    	soundPool.unload(click);
    	soundPool.unload(pump);
    	// Resetting tiempo and minShootTime to 0 makes a gun single-shot and ungated unless its
    	// branch says otherwise.
    	curB = 0;
        tiempo = 0;
        minShootTime = 0;

    	// Pistols
    	
    	if(gun==1) // ASP
    	{
    		maxB = 7;
    		reloadtime = 1200;
    	}
    	
    	else if(gun==2) // Beretta
    	{
    		maxB = 15;
    		reloadtime = 2400;
    	}
     	
    	else if(gun==3) // CZ 75
    	{
    		maxB = 17;
    		reloadtime = 1900;
    	}
    	
    	else if(gun==4) // Desert Eagle
    	{
    		maxB = 7;
    		reloadtime = 1600;
    	}
    	
    	else if(gun==5) // FN Five seven
    	{
    		maxB = 10;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==6) // Glock
    	{
    		maxB = 19;
    		tiempo = 80;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==7) // P228
    	{
    		maxB = 13;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==8) // Colt Python
    	{
    		maxB = 6;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==9) // USP
    	{
    		maxB = 13;
    		reloadtime = 2500;
    	}
    	
    	// Shotguns
    	
    	else if(gun==10) // M3
    	{
    		maxB = 8;
    		minShootTime = 900;
    		reloadtime = 300;
    		// Only guns 10, 14, 15 and 60 load a pump sample, and recargar() plays it only for
    		// those indexes.
    		pump = soundPool.load(this, R.raw.corredera, 1);
    	}

    	else if(gun==11) // M4
    	{
    		maxB = 7;
    		reloadtime = 0;
    	}
    	
    	else if(gun==12) // HS10
    	{
    		maxB = 4;
    		reloadtime = 0;
    	}
    	
    	else if(gun==13) // 682
    	{
    		maxB = 2;
    		reloadtime = 0;
    	}
    	
    	else if(gun==14) // SPAS-12
    	{
    		maxB = 8;
    		minShootTime = 650;
    		reloadtime = 300;
    		pump = soundPool.load(this, R.raw.corredera, 1);
    	}
    	
    	else if(gun==15) // Ithaca
    	{
    		maxB = 4;
    		minShootTime = 650;
    		reloadtime = 300;
    		pump = soundPool.load(this, R.raw.corredera, 1);
    	}
    	
    	// Submachine guns
    	
    	else if(gun==16) // AKS-74U
    	{
    		maxB = 30;
    		tiempo = 95;
    		reloadtime = 1800;
    	}
    	
    	else if(gun==17) // MAC-10
    	{
    		maxB = 30;
    		tiempo = 65;
    		reloadtime = 2300;
    	}
    	
    	else if(gun==18) // MP40
    	{
    		maxB = 32;
    		tiempo = 120;
    		reloadtime = 1500;
    	}
    	
    	else if(gun==19) // MP5
    	{
    		maxB = 30;
    		tiempo = 90;
    		reloadtime = 2100;
    	}

    	else if(gun==20) // P90
    	{
    		maxB = 50;
    		tiempo = 70;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==21) // Skorpion
    	{
    		maxB = 20;
    		tiempo = 75;
    		reloadtime = 2800;
    	}
    	
    	else if(gun==22) // TMP
    	{
    		maxB = 15;
    		tiempo = 80;
    		reloadtime = 1500;
    	}
    	
    	else if(gun==23) // UMP
    	{
    		maxB = 25;
    		tiempo = 100;
    		reloadtime = 2200;
    	}
    	
    	else if(gun==24) // Uzi
    	{
    		maxB = 20;
    		tiempo = 100;
    		reloadtime = 2200;
    	}
    	
    	// Assault rifles
    	
    	else if(gun==25) // AK-47
    	{
    		maxB = 30;
    		tiempo = 100;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==26) // AUG Steyr
    	{
    		maxB = 30;
    		tiempo = 90;
    		reloadtime = 2900;
    	}
    	
    	else if(gun==27) // Fal
    	{
    		maxB = 30;
    		tiempo = 90;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==28) // Famas
    	{
    		maxB = 25;
    		tiempo = 70;
    		reloadtime = 2000;
    	}

    	else if(gun==29) // Galil
    	{
    		maxB = 35;
    		tiempo = 100;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==30) // M14
    	{
    		maxB = 20;
    		tiempo = 85;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==31) // M4A1
    	{
    		maxB = 30;
    		tiempo = 85;
    		reloadtime = 1500;
    	}

    	else if(gun==32) // SIG 552
    	{
    		maxB = 30;
    		tiempo = 90;
    		reloadtime = 2000;
    	}

    	else if(gun==33) // STG 44
    	{
    		maxB = 30;
    		tiempo = 120;
    		reloadtime = 2600;
    	}

    	
    	// Machine Guns
    	
    	else if(gun==34) // Rpk
    	{
    		maxB = 75;
    		tiempo = 100;
    		reloadtime = 4100;
    	}
    	
    	else if(gun==35) // M249
    	{
    		maxB = 100;
    		tiempo = 70;
    		reloadtime = 5000;
    	}
    	
    	else if(gun==36) // M60
    	{
    		maxB = 100;
    		tiempo = 110;
    		reloadtime = 9500;
    	}
    	
    	else if(gun==37) // Stoner 63
    	{
    		maxB = 30;
    		tiempo = 90;
    		reloadtime = 2200;
    	}
    	
    	// Sniper rifles
    	
    	else if(gun==38) // AWP
    	{
    		maxB = 10;
    		minShootTime = 1200;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==39) // SVD Dragunov
    	{
    		maxB = 10;
    		reloadtime = 3000;
    	}
    	
    	else if(gun==40) // PSG1
    	{
    		maxB = 5;
    		reloadtime = 3000;
    	}
    	
    	else if(gun==41) // Scout
    	{
    		maxB = 5;
    		minShootTime = 1100;
    		reloadtime = 3000;
    	}
    	
    	else if(gun==42) // WA 2000
    	{
    		maxB = 6;
    		reloadtime = 2600;
    	}
    	
    	else if(gun==43) // 1911
    	{
    		maxB = 7;
    		reloadtime = 1300;
    	}
    	
    	else if(gun==44) // MP443 Grach
    	{
    		maxB = 17;
    		reloadtime = 2800;
    	}
    	
    	else if(gun==45) // USAS-12
    	{
    		maxB = 10;
    		tiempo = 135;
    		reloadtime = 3000;
    	}

    	else if(gun==46) // G36C
    	{
    		maxB = 30;
    		tiempo = 80;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==47) // XM8
    	{
    		maxB = 30;
    		tiempo = 80;
    		reloadtime = 1800;
    	}

    	else if(gun==48) // AA12
    	{
    		maxB = 20;
    		tiempo = 200;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==49) // G3
    	{
    		maxB = 20;
    		tiempo = 100;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==50) // SCAR
    	{
    		maxB = 20;
    		tiempo = 95;
    		reloadtime = 1800;
    	}
    	
    	else if(gun==51) // Kriss vector
    	{
    		maxB = 13;
    		tiempo = 80;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==52) // Mk 23
    	{
    		maxB = 12;
    		reloadtime = 2500;
    	}
    	
    	else if(gun==53) // TAR-21
    	{
    		maxB = 30;
    		tiempo = 80;
    		reloadtime = 2100;
    	}
    	
    	else if(gun==54) // L85A2
    	{
    		maxB = 30;
    		tiempo = 100;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==55) // P99
    	{
    		maxB = 16;
    		reloadtime = 2300;
    	}
    	
    	else if(gun==56) // MP7
    	{
    		maxB = 20;
    		tiempo = 80;
    		reloadtime = 2000;
    	}
    	
    	else if(gun==57) // F2000
    	{
    		maxB = 30;
    		tiempo = 80;
    		reloadtime = 2000;
    	}
    	
    	// Miscellaneous
    	
    	else if(gun==58) // SMAW
    	{
    		// With 1000 rounds the counter and Reload button are hidden, so the rocket fires once
    		// every 4.5 s with no visible ammunition and no reload.
    		minShootTime = 4500;
    		maxB = 1000;
    		balas.setVisibility(View.INVISIBLE);
    		reload.setVisibility(View.INVISIBLE);
    	}
    	
    	else if(gun==59) // RPG-7
    	{
    		minShootTime = 4500;
    		maxB = 1000;
    		balas.setVisibility(View.INVISIBLE);
    		reload.setVisibility(View.INVISIBLE);
    	}
    	
    	else if(gun==60) // KSG-12
    	{
    		maxB = 7;
    		minShootTime = 1000;
    		reloadtime = 500;
    		pump = soundPool.load(this, R.raw.ksg12pump, 1);
    	}
    	
    	else if(gun==61) // ACR
    	{
    		maxB = 30;
    		tiempo = 75;
    		reloadtime = 1700;
    	}

    	else if(gun==62) // RSASS
    	{
    		maxB = 20;
    		reloadtime = 2200;
    	}
    	
    	// Loaded after the branches so the sample and picture always follow the index read above.
    	recarga = soundPool.load(this, Reload[gun], 1);
    	disparo = soundPool.load(this, Sound[gun], 1);
    	click = soundPool.load(this, R.raw.sb, 1);
    	bitmap = BitmapFactory.decodeResource(getResources(), Img[gun]);
    	imagen.setImageBitmap(bitmap);
    	// The gun is always full after setGun(), which is how a reload refills it.
    	curB = maxB;
    	balas.setText(getString(R.string.bullets) + " " + curB + "/"+ maxB);
    	// Built for every gun, even when tiempo is 0, so cuenta.cancel() in onStop() and
    	// recargar() always has a timer to cancel; onTouch() only starts it when tiempo is above
    	// 0.
    	cuenta = new CountDownTimer(30000,tiempo)
		{
			@Override
			public void onTick(long l)
			{
				disparar();
			}
			
			@Override
			public void onFinish() 
			{
			}
		};
    }
    
	public void playSound(int id)
	{
		// Plays at the music stream's current level as a fraction of its maximum, e.g. level 5 of
		// 15 gives about 0.33 for both channels, at priority 1, with no loop and normal rate.
		float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float volume = actualVolume/streamVolumeMax;
		// Kept so onStop() can stop the last sound still playing.
		streamId=soundPool.play(id,volume,volume,1,0,1);
	}
	
	private void disparar()
	{
		// Decrements even when empty. The first dry call drops curB to -1 and clicks once; later
		// ticks of a held auto gun lower it further in silence, and recargar() then clamps the
		// shell count.
		curB--;
		if(curB>=0)
		{
			playSound(disparo);
			// The counter only updates on a real shot, so it never shows a negative value.
			balas.setText(getString(R.string.bullets) + " " + curB + "/"+ maxB);
			if (prefVibrar==true)
			{
				vibrador.vibrate(50);
			}
		}
		else if(curB==-1)
		{
			playSound(click);
		}
	}
	
	private void recargar()
	{
		// Stops a held automatic gun: the disabled picture below no longer hears the release.
		cuenta.cancel();
		reload.setEnabled(false);
		imagen.setEnabled(false);
		// A non-shotgun reload waits only this long, e.g. 2000 ms for an AK-47, after its single
		// reload sound.
		int delay = reloadtime;
		// Shotguns (10–15 and 60) reload shell by shell: one sound per missing shell, 500 ms
		// apart, posted so the screen stays responsive. For example, 5 missing shells take 2.5 s
		// before the reloadtime delay even starts.
		if((gun>=10&&gun<=15)||gun==60)
		{
			// Example: an M3 (maxB 8) held dry to curB -3 gives 11 missing shells, which the next
			// check clamps to 8.
			shells = maxB - curB;
				if (shells > maxB)
					shells = maxB;

			// A full shotgun plays no shells and waits only reloadtime.
			if (shells >= 1)
			{
				for(int i=0;i<shells;i++)
				{
					handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if (soundPool != null)
								playSound(recarga);
						}
					}, i*500);
				}
				// With 3 missing M3 shells, the shells sound at 0, 500 and 1000 ms and the pump at
				// 1500 ms. setGun() then runs at 300 + 1500 = 1800 ms.
				delay += shells*500;

				// Guns 11–13 loaded no pump sample, so they end without one.
				if(gun==10||gun==14||gun==15||gun==60)
					handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if (soundPool != null)
								playSound(pump);
						}
					}, shells*500);
			}
		}
		else
			playSound(recarga);
		// After the shells and reloadtime ms, setGun() rebuilds the gun, which refills curB to
		// maxB, reloads the sounds and decodes a new bitmap. The image stays disabled until then,
		// so it ignores taps during the reload.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				imagen.setEnabled(true);
				// onStop() has released the pool if the screen was left; onStart() then refills.
				if (soundPool != null)
					setGun();
			}
		}, delay);
	}
	
    private void prefsDialog()
    {
        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        popup.setIcon(R.drawable.ic_launcher);
        popup.setTitle(R.string.cssettings);
        // Each tick is saved at once, so closing the dialog needs no extra step.
        popup.setMultiChoiceItems(settings,settings_true,new DialogInterface.OnMultiChoiceClickListener()
    	{
			@Override
			public void onClick(DialogInterface dialog, int whichButton, boolean isChecked)
			{
				if (whichButton==0)
				{
					if (isChecked==true)
					{
						editor.putBoolean("vibratePref",true);
						prefVibrar = true;
					}
					else
					{
						editor.putBoolean("vibratePref",false);
						prefVibrar = false;
					}
				}
				else if (whichButton==1)
				{
					if (isChecked==true)
					{
						editor.putBoolean("shakePref",true);
						prefShake = true;
					}
					else
					{
						editor.putBoolean("shakePref",false);
						prefShake = false;
					}
				}
				// Writes the change synchronously; the fields above already hold the new value for
				// the next shot.
				editor.commit();
			}
    	});
    	Dialog alert = popup.create();
    	alert.show();
    }
    
    private void share()
    {
    	// An empty mailto address makes the mail app ask the user for the recipient.
    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto","", null));
    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out \"Modern Warfare Guns\"");
    	String emailBody = "<a>https://market.android.com/details?id="+getPackageName()+"</a>";
    	// The HTML is turned into styled text for the message body, with a store link built from
    	// this app's package name.
    	emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Check out <b>Modern Warfare Guns</b>, you can download it for free from the Android Market: </p>"+emailBody));
    	try
    	{
    	    // The chooser lets the user pick among installed mail apps; failure to start is caught
    	    // below and reported with a toast.
    	    startActivity(Intent.createChooser(emailIntent, "Send email.."));
    	} catch (ActivityNotFoundException ex)
    	{
    	    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
    	}
    	
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.menu1, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
        switch(item.getItemId())
        {
            case R.id.share:
            	share();
                break;
            case R.id.more:
            	// Opens a store search through the market: scheme; without an app that handles it,
            	// a toast is shown instead.
            	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:%22Sample%20Studio%22"));
            	try
            	{
            		startActivity(i);
            	} catch (ActivityNotFoundException ex)
            	{
            		Toast.makeText(this, "There is no market app installed.", Toast.LENGTH_SHORT).show();
            	}
                break;
            case R.id.settings:
            	prefsDialog();
                break;
        }
        // Handled items still fall through to the superclass, whose return value is passed back.
        return super.onOptionsItemSelected(item);
    }

}
