/*
 * Builds and shows the full-screen end-of-hand summary: per-player trick wins grouped into two
 * teams, the points each team earns for this hand, and the running match totals. onCreate scores
 * the hand and adds those points to the shared Singletone totals. It then checks for a winning
 * team, and the Continue button or Back resets the totals only when there is a winner. In both
 * cases it sets the new-game flag and dismisses the dialog. On some hands it also creates an AdMob
 * interstitial that shows itself as soon as it loads.
 */
package solmetia.packi.euchredl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DialogSpades extends Dialog{
	/**
	 * Hand counter from the caller; its parity decides whether onCreate requests an interstitial.
	 */
	int gamesCount;
	/**
	 * Seat-ordered players; onCreate reads indexes 0 to 3, so the array must hold at least four
	 * entries, with seats 0 and 2 forming Team A and seats 1 and 3 forming Team B.
	 */
	Player[] players;
	private int screenWidth;
	private int screenHeight;
	private ReadyListener readyListener;
	private String name;
    EditText etName;
    /**
     * Created only by admobFunction; it stays null on hands where onCreate skips the ad.
     */
    private InterstitialAd interstitialAd;
    private String my_INTERSTITIAL_UNIT_ID;
    
    /**
     * Marks the emulator and this device's ANDROID_ID as test devices, so requests from them get
     * test ads. Dereferences interstitialAd, so admobFunction must have created it first.
     */
    public void loadInterstitial() {
		String deviceID = Settings.Secure.getString(getContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(deviceID).build();
		interstitialAd.loadAd(adRequest);
	}

    /**
     * Creates the interstitial, points it at the unit id passed to the constructor, attaches the
     * listener and starts the load. The listener must be set before loading so the onAdLoaded
     * callback is not missed.
     */
    private void admobFunction()
    {
 
        // Create the interstitial.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(my_INTERSTITIAL_UNIT_ID);
 
          // Create ad listener.
          interstitialAd.setAdListener(new AdListener() {
        	  @Override
      		public void onAdLoaded() {
      			// Shows the ad the moment it finishes loading, over this dialog, with no separate
      			// show step.
      			interstitialAd.show();
      			
      		}  
          });
 
          // Begin loading your interstitial.
          loadInterstitial();
 
    }
    
	/**
	 * The dialog takes the screen size from the Singletone's static panel fields, which
	 * GameActivity.onCreate sets. Those must be filled before construction, or every size in
	 * onCreate computes to zero.
	 */
	public DialogSpades(Context context,Player[] players,
			ReadyListener readyListener, int _gamesCount,String _INTERSTITIAL_UNIT_ID) {
		// Full-screen black theme with no title bar, so the percentage sizes below are taken
		// against the whole display.
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.readyListener = readyListener;
		screenWidth = Singletone.screenWidthPanel;
		screenHeight = Singletone.screenHeightPanel;
		this.players = players;
		gamesCount =_gamesCount;
		my_INTERSTITIAL_UNIT_ID = _INTERSTITIAL_UNIT_ID;
	}

	public interface ReadyListener {
		public void ready(String name);
	}
	
	/**
	 * Set by onCreate when one team has clinched the match. Both the Continue button and Back read
	 * it to decide whether the running totals and bags start again from zero.
	 */
	boolean thereIsWinner=false;
	
	@Override
	public void onBackPressed() {
		// Mirrors the Continue button. Without this override, Back would close the dialog without
		// setting startNewGame or clearing a finished match.
		if (thereIsWinner){
			s.pointsUs=0;
			s.pointsThem=0;
			s.bagsUs=0;
			s.bagsThem=0;
		}
		s.startNewGame=true;
		dismiss();
		
	};
	
	/**
	 * Magnitude letters that coolFormat indexes by recursion depth, with one entry per factor of a
	 * thousand.
	 */
	private static char[] suffixes = new char[]{'k', 'm', 'b', 't'};
	
	/**
	 * Shared game state: the running points and bags per team and the startNewGame flag that this
	 * dialog writes.
	 */
	Singletone s = Singletone.getClientInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every second hand an interstitial is requested.
		if (gamesCount%2==0){
			// For example, gamesCount 4 requests an ad and gamesCount 5 does not.
			admobFunction();
		}
		LinearLayout ln_ver = new LinearLayout(getContext());
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		ln_ver.setOrientation(LinearLayout.VERTICAL);

		// Every later view is added to ln_ver from top to bottom in this order: title, hand
		// header, hand table, "Final summary" title, final header, then the row with the final
		// table, button and winner text.
		setContentView(ln_ver);

		TextView tvCurrentGameSummery = new TextView(getContext());
		tvCurrentGameSummery.setText("Current game summary");
		tvCurrentGameSummery.setGravity(Gravity.CENTER);
		tvCurrentGameSummery.setTextColor(Color.WHITE);
		tvCurrentGameSummery.setTextSize(22);
		// Title row spans the full panel width and 10% of its height, for example 1080 by 108 on a
		// 1920 by 1080 panel.
		ln_ver.addView(tvCurrentGameSummery,Singletone.screenWidthPanel,Singletone.screenHeightPanel*10/100);
		
		android.widget.TableRow.LayoutParams labelParams;
		TableRow tr_head = new TableRow(getContext());
		tr_head.setId(10);
		tr_head.setBackgroundResource(R.drawable.row2);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		TableLayout tlJustForHead = new TableLayout(getContext());

		int TextSize = 16;

		tr_head.setLayoutParams(lp);

		// All heights are percentages of the panel height. On a 1080-pixel panel the header row is
		// 118 px and each data row is 75 px, using integer division.
		int firstRowHeight = screenHeight * 11 / 100;
		int rowHeight = screenHeight * 7 / 100;

		// The three columns are each 14% of the width, 268 px on a 1920-pixel panel, so the whole
		// table spans 42%.
		int LabelEmptyWidth = screenWidth * 14 / 100;
		int winsWidth = screenWidth * 14 / 100;
		int pointsWidth = screenWidth * 14 / 100;

		TextView label_empty1 = new TextView(getContext());
		label_empty1.setText("");
		label_empty1.setTextColor(Color.BLACK);
		label_empty1.setTextSize(TextSize);
		label_empty1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		label_empty1.setPadding(0, 5, 0, 5);
		labelParams = new TableRow.LayoutParams(LabelEmptyWidth,firstRowHeight);
		tr_head.addView(label_empty1, labelParams);
		
		TextView label_wins = new TextView(getContext());
		label_wins.setText("Wins");
		label_wins.setTextColor(Color.BLACK);
		label_wins.setTextSize(TextSize);
		label_wins.setGravity(Gravity.CENTER);
		label_wins.setPadding(5, 5, 5, 5);
		labelParams = new TableRow.LayoutParams(winsWidth,firstRowHeight);
		tr_head.addView(label_wins, labelParams);
		
		TextView label_Points = new TextView(getContext());
		label_Points.setText("Points");
		label_Points.setTextColor(Color.BLACK);
		label_Points.setTextSize(TextSize);
		label_Points.setGravity(Gravity.CENTER);
		label_Points.setPadding(5, 5, 5, 5);
		labelParams = new TableRow.LayoutParams(pointsWidth,firstRowHeight);
		tr_head.addView(label_Points, labelParams);
		
		// Header is placed in its own TableLayout, so its column widths come only from the
		// per-cell LayoutParams above and are not shared with the data table.
		tlJustForHead.addView(tr_head, screenWidth,firstRowHeight);

		LinearLayout linearJustForHeadTable = new LinearLayout(getContext());
		linearJustForHeadTable.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		linearJustForHeadTable.setOrientation(LinearLayout.VERTICAL);
		linearJustForHeadTable.addView(tlJustForHead);

		FrameLayout frameJustForHeadTable = new FrameLayout(getContext());
		// 42% of the width equals the three 14% columns, so the header lines up with the data
		// table below it, which uses the same 42% frame width.
		frameJustForHeadTable.addView(linearJustForHeadTable, screenWidth*42/100,
				firstRowHeight);
		ln_ver.addView(frameJustForHeadTable);
		
		TableLayout tl = new TableLayout(getContext());
		// Six display rows: two Team A players and a team total, then two Team B players and a
		// team total. Each slot gets a fresh Player so the total rows have an object to hold a
		// name.
		Player[] players1 = new Player[6];
		for (int i = 0; i < 6; i++) {
			players1[i] = new Player();
		}

		// Seats 0 and 2 are partners, as are seats 1 and 3. The real Player objects replace the
		// placeholders at indexes 0, 1, 3 and 4, and indexes 2 and 5 keep fresh Players used only
		// for their Name.
		players1[0] = players[0];
		players1[1] = players[2];
		players1[2].Name = "Team A";

		players1[3] = players[1];
		players1[4] = players[3];
		players1[5].Name = "Team B";

		for (int i = 0; i < 6; i++) {
			TableRow tr = new TableRow(getContext());
			tr.setBackgroundResource(R.drawable.row1);
			tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView labelEmpty = new TextView(getContext());
			labelEmpty.setText(players1[i].Name);
			labelEmpty.setPadding(2, 0, 5, 0);
			labelEmpty.setGravity(Gravity.CENTER);
			labelEmpty.setTextColor(Color.BLACK);
			labelParams = new TableRow.LayoutParams(LabelEmptyWidth, rowHeight);
			tr.addView(labelEmpty, labelParams);

			TextView labelWins = new TextView(getContext());
			// Team rows have no per-player trick count, so they show a dash. Player rows print
			// that player's wins.
			if (i==2)
				labelWins.setText("-");
			if (i==5)
				labelWins.setText("-");
			if (i!=2 && i!=5)
				labelWins.setText(players1[i].wins+""); // wins
			
			labelWins.setTextSize(TextSize);
			labelWins.setGravity(Gravity.CENTER);
			labelWins.setTextColor(Color.BLACK);
			labelParams = new TableRow.LayoutParams(winsWidth, rowHeight);
			tr.addView(labelWins, labelParams);
			
			
			
			TextView labelPoints = new TextView(getContext());
			// Hand scoring from the partners' combined trick wins: 0 to 2 earns 0 points, 3 or 4
			// earns 1, and 5 earns 2. A sum above 5 matches no branch and stays 0. For example,
			// wins of 2 and 1 make 3 and earn 1 point.
			if (i==2){
				int points=0;
				if (players1[0].wins+players1[1].wins==3)
					points=1;
				if (players1[0].wins+players1[1].wins==4)
					points=1;
				if (players1[0].wins+players1[1].wins==5)
					points=2;
				if (players1[0].wins+players1[1].wins<3)
					points=0;
				labelPoints.setText(points+"");
				// Adds the hand points to Team A's running total as a side effect of building the
				// view. The final table below reads the updated value, so this must run before
				// those rows are built.
				s.updatePointsUs(s.pointsUs+points);
			}
			if (i==5){
				int points=0;
				if (players1[3].wins+players1[4].wins==3)
					points=1;
				if (players1[3].wins+players1[4].wins==4)
					points=1;
				if (players1[3].wins+players1[4].wins==5)
					points=2;
				if (players1[3].wins+players1[4].wins<3)
					points=0;
				labelPoints.setText(points+"");
				// Same rule for Team B, for example 0 plus 1 wins earns 0 points and leaves
				// pointsThem unchanged.
				s.updatePointsThem(s.pointsThem+points);
			}
			if (i!=2 && i!=5)
				labelPoints.setText("-"); //Points
			
			labelPoints.setTextSize(TextSize);
			labelPoints.setGravity(Gravity.CENTER);
			labelPoints.setTextColor(Color.BLACK);

			labelParams = new TableRow.LayoutParams(pointsWidth, rowHeight);
			tr.addView(labelPoints, labelParams);
			
			
			// Rows get the full panel width here, but the surrounding frame clips them to 42% so
			// the three 14% cells fit.
			tl.addView(tr, screenWidth,rowHeight);
		}

		LinearLayout linearTable = new LinearLayout(getContext());
		linearTable.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		linearTable.setOrientation(LinearLayout.VERTICAL);
		linearTable.addView(tl);

		FrameLayout frameTable = new FrameLayout(getContext());
		// Table frame height is 42% of the panel, enough for six rows of 7% each.
		frameTable.addView(linearTable, screenWidth*42/100, screenHeight*42/100);
		
		ln_ver.addView(frameTable);
		
		
		
		TextView tvFinalSummery = new TextView(getContext());
		tvFinalSummery.setText("Final summary");
		tvFinalSummery.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tvFinalSummery.setTextColor(Color.WHITE);
		tvFinalSummery.setTextSize(22);
		ln_ver.addView(tvFinalSummery,Singletone.screenWidthPanel,Singletone.screenHeightPanel*10/100);
		
		TableRow tr_head2 = new TableRow(getContext());
 

		TableLayout tlJustForHead2 = new TableLayout(getContext());

		tr_head2.setLayoutParams(lp);

		int firstRowHeight2 = screenHeight * 11 / 100;
		int rowHeight2 = screenHeight * 7 / 100;

		 // Reassigns the widths to the same 14% values for the two-column final table, so its
		 // header frame is 28% wide.
		 LabelEmptyWidth = screenWidth * 14 / 100;
		 pointsWidth = screenWidth * 14 / 100;

		 TextView label_empty2 = new TextView(getContext());
		label_empty2.setText("");
		label_empty2.setTextColor(Color.BLACK);
		label_empty2.setTextSize(TextSize);
		label_empty2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		label_empty2.setPadding(0, 5, 0, 5);
		labelParams = new TableRow.LayoutParams(LabelEmptyWidth,firstRowHeight2);
		tr_head2.addView(label_empty2, labelParams);
		
		TextView label_Points2 = new TextView(getContext());
		label_Points2.setText("Points");
		label_Points2.setTextColor(Color.BLACK);
		label_Points2.setTextSize(TextSize);
		label_Points2.setGravity(Gravity.CENTER);
		label_Points2.setPadding(5, 5, 5, 5);
		labelParams = new TableRow.LayoutParams(pointsWidth,firstRowHeight2);
		tr_head2.addView(label_Points2, labelParams);
		
		tr_head2.setBackgroundResource(R.drawable.row2);
		FrameLayout frameHead2 = new FrameLayout(getContext());
		// The header row is wrapped in a frame and sized to 28% in the table, two 14% cells, even
		// though the frame itself is given the full width.
		frameHead2.addView(tr_head2, screenWidth, firstRowHeight2);
		tlJustForHead2.addView(frameHead2, screenWidth*28/100,firstRowHeight2);

		

		LinearLayout linearJustForHeadTable2 = new LinearLayout(getContext());
		linearJustForHeadTable2.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		linearJustForHeadTable2.setOrientation(LinearLayout.VERTICAL);
		linearJustForHeadTable2.addView(tlJustForHead2);

		FrameLayout frameJustForHeadTable2 = new FrameLayout(getContext());
		frameJustForHeadTable2.addView(linearJustForHeadTable2, screenWidth, firstRowHeight2);
		ln_ver.addView(frameJustForHeadTable2);
		
		TableLayout tl2 = new TableLayout(getContext());
		TableRow tr = new TableRow(getContext());
		tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView labelEmpty = new TextView(getContext());
		labelEmpty.setText("Team A");
		labelEmpty.setPadding(2, 0, 5, 0);
		labelEmpty.setGravity(Gravity.CENTER);
		labelEmpty.setTextColor(Color.BLACK);
		labelParams = new TableRow.LayoutParams(LabelEmptyWidth, rowHeight2);
		tr.addView(labelEmpty, labelParams);

		
		
		TextView labelPoints = new TextView(getContext());
		// Shows the running total already increased by this hand's points in the loop above.
		labelPoints.setText(s.pointsUs+"");
		labelPoints.setTextSize(TextSize);
		labelPoints.setGravity(Gravity.CENTER);
		labelPoints.setTextColor(Color.BLACK);
		labelParams = new TableRow.LayoutParams(pointsWidth, rowHeight2);
		tr.addView(labelPoints, labelParams);
		tr.setBackgroundResource(R.drawable.row1);
		
		
		tl2.addView(tr, screenWidth, rowHeight2);
		
		
		TableRow tr2 = new TableRow(getContext());
		tr2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView labelEmpty2 = new TextView(getContext());
		labelEmpty2.setText("Team B");
		labelEmpty2.setPadding(2, 0, 5, 0);
		labelEmpty2.setGravity(Gravity.CENTER);
		labelEmpty2.setTextColor(Color.BLACK);
		labelParams = new TableRow.LayoutParams(LabelEmptyWidth, rowHeight2);
		tr2.addView(labelEmpty2, labelParams);

		
		
		TextView labelPoints2 = new TextView(getContext());
		labelPoints2.setText(s.pointsThem+"");
		labelPoints2.setTextSize(TextSize);
		labelPoints2.setGravity(Gravity.CENTER);
		labelPoints2.setTextColor(Color.BLACK);
		labelParams = new TableRow.LayoutParams(pointsWidth, rowHeight2);
		tr2.addView(labelPoints2, labelParams);
		tr2.setBackgroundResource(R.drawable.row1);
		
		
		tl2.addView(tr2, screenWidth, rowHeight2);
		

		LinearLayout linearTable2 = new LinearLayout(getContext());
		linearTable2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		linearTable2.setOrientation(LinearLayout.VERTICAL);
		linearTable2.addView(tl2);

		FrameLayout frameTable2 = new FrameLayout(getContext());
		frameTable2.addView(linearTable2);

		LinearLayout ln_finalTableAndBtnContinueAndTV = new LinearLayout(getContext());
		ln_finalTableAndBtnContinueAndTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		ln_finalTableAndBtnContinueAndTV.setOrientation(LinearLayout.HORIZONTAL);
		// Final table sits on the left at 28% width, followed by the Continue button at 20%, a 4%
		// spacer and the winner text at 20%.
		ln_finalTableAndBtnContinueAndTV.addView(frameTable2, screenWidth*28/100, screenHeight*35/100);
		
		

		Button btnContinue = new Button(getContext());
		btnContinue.setBackgroundResource(R.drawable.btn_continue);
		ln_finalTableAndBtnContinueAndTV.addView(btnContinue,screenWidth*20/100,screenHeight*15/100);
		
		TextView tvWinner = new TextView(getContext());
        
		// Stays empty when no team has won, so tvWinner shows nothing.
		String strWin = "";
		// A team wins once it reaches 11 while the other team is still below 11. For example, 11
		// to 9 gives Team A.
		if (s.pointsUs>=11 && s.pointsThem<11){
			strWin = "Team A won!!!";
			thereIsWinner=true;
		}
			
		 if (s.pointsThem>=11 && s.pointsUs<11){
			strWin = "Team B won!!!";
			thereIsWinner=true;
		 }
		 // If both teams reach 11 on the same hand, the higher total wins. For example, 12 to 11
		 // gives Team A. An equal score such as 11 to 11 leaves no winner and play continues.
		 if (s.pointsThem>=11 && s.pointsUs>=11){
			 if (s.pointsUs>s.pointsThem){
			strWin = "Team A won!!!";
			thereIsWinner=true;
			 }if (s.pointsUs<s.pointsThem){
				strWin = "Team B won!!!";
				 thereIsWinner=true;
			 }
			
		 }
        tvWinner.setText(strWin);
        tvWinner.setTextSize(15);
        tvWinner.setTextColor(Color.parseColor("#FFFF0F"));
        tvWinner.setGravity(Gravity.CENTER);
        
        TextView tvSpare = new TextView(getContext());
        // Empty TextView used only as a 4% horizontal gap between the button and the winner text.
        ln_finalTableAndBtnContinueAndTV.addView(tvSpare,screenWidth*4/100,screenHeight*35/100);
        ln_finalTableAndBtnContinueAndTV.addView(tvWinner,screenWidth*20/100,screenHeight*10/100);
        
        FrameLayout frame_finalTableAndBtnContinueAndTV = new FrameLayout(getContext());
        frame_finalTableAndBtnContinueAndTV.addView(ln_finalTableAndBtnContinueAndTV);
        
        ln_ver.addView(frame_finalTableAndBtnContinueAndTV);
		
        
        
        // Same reset logic as onBackPressed, so both ways out of the dialog leave the shared state
        // consistent.
        btnContinue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (thereIsWinner){
				s.pointsUs=0;
				s.pointsThem=0;
				s.bagsUs=0;
				s.bagsThem=0;
				}
				// Set on every exit, winner or not, for the game side to read when it starts the
				// next hand.
				s.startNewGame=true;
				dismissMe();
			}
		});
        
		
	}
	
	/**
	 * Wraps dismiss so the anonymous click listener can call it on the enclosing dialog.
	 */
	private void dismissMe()
	{
		this.dismiss();
	}
	
	/**
	 * Shortens a count to one significant decimal with a magnitude letter by dividing by a
	 * thousand per recursion step. For example, 1500 becomes "1.5k", 12000 becomes "12k", and
	 * 2500000 becomes "2.5m" after a second step with iteration 1. The iteration must stay within
	 * the four suffixes.
	 */
	private static String coolFormat(double n, int iteration) {
	    // The cast applies to n before the integer division, so the value is truncated to hundreds
	    // and then scaled. For example, 1549 gives 15 and then 1.5.
	    double d = ((long) n / 100) / 10.0;
	    boolean isRound = (d * 10) %10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
	    // Above 9.99 the decimal is dropped, so 12.3 prints as "12" and 1.5 keeps its ".5". At
	    // 1000 or more it recurses with d as the new n.
	    return (d < 1000? //this determines the class, i.e. 'k', 'm' etc
	        ((d > 99.9 || isRound || (!isRound && d > 9.99)? //this decides whether to trim the decimals
	          (int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
	          ) + "" + suffixes[iteration])
	        : coolFormat(d, iteration+1));

	}
	
	

}
